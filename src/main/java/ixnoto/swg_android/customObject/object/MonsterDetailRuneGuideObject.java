/*
 * Holds one recommended rune entry as three strings: the set, its attributes and who provided it.
 * Values go in and out through getters and setters, with no checks.
 */
package ixnoto.swg_android.customObject.object;

public class MonsterDetailRuneGuideObject {
    private String runeSet;  //套装
    private String runeAttr; //属性
    private String runeProvider; //提供者

    /**
     * Defaults every field to an empty string, so a fresh entry never returns null from its
     * getters.
     */
    public MonsterDetailRuneGuideObject(){
        this("","","");
    }

    public MonsterDetailRuneGuideObject(String runeSet, String runeAttr, String runeProvider){
        this.runeSet=runeSet;
        this.runeAttr=runeAttr;
        this.runeProvider=runeProvider;
    }

    public String getRuneSet() {
        return runeSet;
    }

    public void setRuneSet(String runeSet) {
        this.runeSet = runeSet;
    }

    public String getRuneAttr() {
        return runeAttr;
    }

    public void setRuneAttr(String runeAttr) {
        this.runeAttr = runeAttr;
    }

    public String getRuneProvider() {
        return runeProvider;
    }

    public void setRuneProvider(String runeProvider) {
        this.runeProvider = runeProvider;
    }
}
