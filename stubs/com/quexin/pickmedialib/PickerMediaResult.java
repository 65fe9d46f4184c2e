// Replacement for pickmedialib's PickerMediaResult, written for this app: only the members the app calls.
package com.quexin.pickmedialib;

import java.util.List;

/** The picked items (empty when nothing was picked) and the request code of the launch. */
public class PickerMediaResult {
    private final int requestCode;
    private final List<MediaModel> resultData;

    PickerMediaResult(int requestCode, List<MediaModel> resultData) {
        this.requestCode = requestCode;
        this.resultData = resultData;
    }

    public boolean isPicked() {
        return !resultData.isEmpty();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public List<MediaModel> getResultData() {
        return resultData;
    }
}
