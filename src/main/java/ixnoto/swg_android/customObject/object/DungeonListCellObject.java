/*
 * Holds the three text values one dungeon list row uses: an ID, a picture string and a CP string.
 * The no-argument constructor fills all three with empty strings, so its getters return non-null
 * values until a setter is given null.
 */
package ixnoto.swg_android.customObject.object;

public class DungeonListCellObject {
    private String dungeonID,dungeonPic,dungeonCP;
    public DungeonListCellObject(){
        this("","","");
    }
    public DungeonListCellObject(String dungeonID, String dungeonPic, String dungeonCP){
        this.dungeonID=dungeonID;
        this.dungeonPic = dungeonPic;
        this.dungeonCP = dungeonCP;
    }

    public String getDungeonID() {
        return dungeonID;
    }

    public void setDungeonID(String dungeonID) {
        this.dungeonID = dungeonID;
    }

    public String getDungeonPic() {
        return dungeonPic;
    }

    public void setDungeonPic(String dungeonPic) {
        this.dungeonPic = dungeonPic;
    }

    public String getDungeonCP() {
        return dungeonCP;
    }

    public void setDungeonCP(String dungeonCP) {
        this.dungeonCP = dungeonCP;
    }
}
