/*
 * Holds the seven strings one monster grid cell shows: ID, name, star, category, type, quality and
 * picture name. By name these match part of MonsterDetailObject's fields, with no stats or lists.
 * It only stores and returns values; nothing is parsed or checked.
 */
package ixnoto.swg_android.customObject.object;

/**
 * There is no no-argument constructor, so every instance must be built with all seven values in
 * the order ID, name, star, category, type, quality, picture; nulls are accepted as given.
 */
public class MonsterGridCellObject {
    private String monsterGridID;
    private String monsterGridName;
    private String monsterGridStar;
    private String monsterGridCategory;
    private String monsterGridType;
    private String monsterGridQuality;
    private String monsterGridPic;

    /**
     * All arguments are Strings, so a misordered call still compiles; for example, swapping star
     * and category stores each in the other's field.
     */
    public MonsterGridCellObject(String monsterGridID, String monsterGridName, String monsterGridStar, String monsterGridCategory, String monsterGridType, String monsterGridQuality, String monsterGridPic) {
        this.monsterGridID = monsterGridID;
        this.monsterGridName = monsterGridName;
        this.monsterGridStar = monsterGridStar;
        this.monsterGridCategory = monsterGridCategory;
        this.monsterGridType = monsterGridType;
        this.monsterGridQuality = monsterGridQuality;
        this.monsterGridPic = monsterGridPic;
    }

    public String getMonsterGridID() {
        return monsterGridID;
    }

    public void setMonsterGridID(String monsterGridID) {
        this.monsterGridID = monsterGridID;
    }

    public String getMonsterGridName() {
        return monsterGridName;
    }

    public void setMonsterGridName(String monsterGridName) {
        this.monsterGridName = monsterGridName;
    }

    public String getMonsterGridStar() {
        return monsterGridStar;
    }

    public void setMonsterGridStar(String monsterGridStar) {
        this.monsterGridStar = monsterGridStar;
    }

    public String getMonsterGridCategory() {
        return monsterGridCategory;
    }

    public void setMonsterGridCategory(String monsterGridCategory) {
        this.monsterGridCategory = monsterGridCategory;
    }

    public String getMonsterGridType() {
        return monsterGridType;
    }

    public void setMonsterGridType(String monsterGridType) {
        this.monsterGridType = monsterGridType;
    }

    public String getMonsterGridQuality() {
        return monsterGridQuality;
    }

    public void setMonsterGridQuality(String monsterGridQuality) {
        this.monsterGridQuality = monsterGridQuality;
    }

    public String getMonsterGridPic() {
        return monsterGridPic;
    }

    public void setMonsterGridPic(String monsterGridPic) {
        this.monsterGridPic = monsterGridPic;
    }
}
