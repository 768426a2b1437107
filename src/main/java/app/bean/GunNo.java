package app.bean;

import java.io.Serializable;

/**
 * A nozzle of a fuel grade; selected is screen state and never comes from the server.
 */
public class GunNo implements Serializable {

    public int gunNo;
    public boolean selected;

    public int getGunNo() {
        return gunNo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setGunNo(int gunNo) {
        this.gunNo = gunNo;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
