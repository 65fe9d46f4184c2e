// Replacement for pickmedialib's PickerMediaParameter, written for this app: only the members the app calls.
package com.quexin.pickmedialib;

/** What to pick: the kind of media (pictures unless chosen), how many at most, and the request code. */
public class PickerMediaParameter {
    String type = "image/*";
    int max = 1;
    int requestCode;

    public void picture() {
        type = "image/*";
    }

    public void video() {
        type = "video/*";
    }

    public void audio() {
        type = "audio/*";
    }

    public void max(int max) {
        this.max = Math.max(1, max);
    }

    public void requestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
