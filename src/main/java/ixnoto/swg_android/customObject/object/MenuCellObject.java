/*
 * Pairs a menu title with an int picture value. There is no default constructor, so both must be
 * given up front; both can be changed later.
 */
package ixnoto.swg_android.customObject.object;

public class MenuCellObject {
    private String menuTitle;
    private int menuPic;
    public MenuCellObject(String menuTitle, int menuPic){
        this.menuTitle=menuTitle;
        this.menuPic=menuPic;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    public int getMenuPic() {
        return menuPic;
    }

    public void setMenuPic(int menuPic) {
        this.menuPic = menuPic;
    }
}
