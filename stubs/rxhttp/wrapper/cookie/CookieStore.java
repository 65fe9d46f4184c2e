// Replacement for RxHttp's persistent cookie jar rxhttp.wrapper.cookie.CookieStore, written for this app: only the members the app calls.
package rxhttp.wrapper.cookie;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/** Cookies kept in memory per host; persistent ones also in dir, one file per host, one Cookie.toString() a line. */
public class CookieStore implements CookieJar {
    private final File dir;
    private final Map<String, List<Cookie>> byHost = new HashMap<>();

    public CookieStore(File dir) {
        this.dir = dir;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> list = load(url.host());
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            for (Iterator<Cookie> it = list.iterator(); it.hasNext(); ) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) it.remove();
            }
            if (cookie.expiresAt() > now) list.add(cookie);
        }
        write(url.host(), list);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> list = load(url.host());
        List<Cookie> matching = new ArrayList<>();
        long now = System.currentTimeMillis();
        boolean expired = false;
        for (Iterator<Cookie> it = list.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() <= now) {
                it.remove();
                expired = true;
            } else if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        if (expired) write(url.host(), list);
        return matching;
    }

    /** The host's cookies, read from its file the first time. */
    private List<Cookie> load(String host) {
        List<Cookie> list = byHost.get(host);
        if (list != null) return list;
        list = new ArrayList<>();
        File file = file(host);
        if (file.isFile()) {
            HttpUrl url = new HttpUrl.Builder().scheme("https").host(host).build();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    Cookie cookie = Cookie.parse(url, line);
                    if (cookie != null) list.add(cookie);
                }
            } catch (IOException e) {
                // Unreadable file: start with no cookies for this host.
            }
        }
        byHost.put(host, list);
        return list;
    }

    /** Rewrites the host's file with its persistent cookies; session cookies stay in memory only. */
    private void write(String host, List<Cookie> list) {
        File file = file(host);
        StringBuilder text = new StringBuilder();
        for (Cookie cookie : list) {
            if (cookie.persistent()) text.append(cookie).append('\n');
        }
        if (text.length() == 0) {
            file.delete();
            return;
        }
        dir.mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            out.write(text.toString());
        } catch (IOException e) {
            // Not persisted; the cookies are still kept in memory.
        }
    }

    private File file(String host) {
        return new File(dir, host.replaceAll("[^A-Za-z0-9.-]", "_"));
    }
}
