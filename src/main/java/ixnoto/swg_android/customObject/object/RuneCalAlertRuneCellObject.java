/*
 * Pairs a rune picture, held as an int unlike the String picture names in the other classes here,
 * with the rune's name.
 */
package ixnoto.swg_android.customObject.object;

public class RuneCalAlertRuneCellObject {

    private int runePic; //符文图片
    private String runeName; //符文名

    /**
     * Both values are required; there is no default constructor.
     */
    public RuneCalAlertRuneCellObject(int runePic,String runeName){
        this.runePic = runePic;
        this.runeName = runeName;
    }

    public int getRunePic() {
        return runePic;
    }

    public void setRunePic(int runePic) {
        this.runePic = runePic;
    }

    public String getRuneName() {
        return runeName;
    }

    public void setRuneName(String runeName) {
        this.runeName = runeName;
    }
}
