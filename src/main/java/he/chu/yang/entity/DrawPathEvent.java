/*
 * Carries a LocalFileBean as a single event object; the no-arg constructor leaves it null until
 * set.
 */
package he.chu.yang.entity;

public class DrawPathEvent {

    private LocalFileBean localFileBean;

    public DrawPathEvent() {
    }

    public DrawPathEvent(LocalFileBean localFileBean) {
        this.localFileBean = localFileBean;
    }

    public LocalFileBean getLocalFileBean() {
        return localFileBean;
    }

    public void setLocalFileBean(LocalFileBean localFileBean) {
        this.localFileBean = localFileBean;
    }
}
