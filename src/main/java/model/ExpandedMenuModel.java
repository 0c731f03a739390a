/*
 * Plain holder for a drawer menu entry with no Gson annotations, filled through setters, where
 * menuID can be set but has no getter here and iconImg is kept as an int.
 */
package model;

/**
 * One entry of the navigation drawer's menu.
 */
public class ExpandedMenuModel {

    private String iconName;
    private int iconImg;
    private String iconTag;
    private int menuID;

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public int getIconImg() {
        return iconImg;
    }

    public void setIconImg(int iconImg) {
        this.iconImg = iconImg;
    }

    public String getIconTag() {
        return iconTag;
    }

    public void setIconTag(String iconTag) {
        this.iconTag = iconTag;
    }

    public void setMenuID(int menuID) {
        this.menuID = menuID;
    }
}
