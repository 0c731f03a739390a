/*
 * Describes one menu tab with an ID, a menu ID, a value, local text, an icon number and a
 * visibility value, all marked @Expose for Gson. With no @SerializedName, each JSON key is the
 * field's own name, such as ID or menuLocalText, so renaming a field changes the key it reads.
 */
package model;

import com.google.gson.annotations.Expose;

public class TabList {
    @Expose
    private Integer ID;
    @Expose
    private Integer menuID;
    @Expose
    private String menuValue;
    @Expose
    private String menuLocalText;
    @Expose
    private Integer menuLocalIcon;
    @Expose
    private Integer isVisible;

    /**
     * Starts every field at 0 or the empty string so none is null; Gson calls this no-argument
     * constructor before reading, so keys missing from the JSON keep these defaults instead of
     * becoming null.
     */
    public TabList() {
        ID = 0;
        menuID = 0;
        menuValue = "";
        menuLocalText = "";
        menuLocalIcon = 0;
        isVisible = 0;
    }

    //Getter/Setter Mathods

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public Integer getMenuID() {
        return menuID;
    }

    public void setMenuID(Integer menuID) {
        this.menuID = menuID;
    }

    public String getMenuValue() {
        return menuValue;
    }

    public void setMenuValue(String menuValue) {
        this.menuValue = menuValue;
    }

    public String getMenuLocalText() {
        return menuLocalText;
    }

    public void setMenuLocalText(String menuLocalText) {
        this.menuLocalText = menuLocalText;
    }

    public Integer getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
    }

    public Integer getMenuLocalIcon() {
        return menuLocalIcon;
    }

    public void setMenuLocalIcon(Integer menuLocalIcon) {
        this.menuLocalIcon = menuLocalIcon;
    }
}
