/*
 * Holds the details of one dungeon as mutable text fields plus two lists, one of monster IDs and
 * one of monster pictures. Every value, numbers included, is kept as a String, so callers must
 * parse any figure before doing arithmetic with it. The no-argument constructor passes empty
 * strings and new empty lists to the full constructor. As a result, no getter of a default object
 * returns null until a setter is given null.
 */
package ixnoto.swg_android.customObject.object;

import java.util.ArrayList;
import java.util.List;

public class DungeonDetailObject {
    /**
     * Fourteen text fields, declared in the same order as the full constructor's first fourteen
     * parameters; the default constructor passes exactly fourteen empty strings to match.
     */
    private String
        dungeonID,
        dungeonName,
        dungeonKind,
        dungeonType,
        dungeonDiff,
        dungeonEnergy,
        dungeonRune,
        dungeonExp,
        dungeonCP,
        dungeonEnergyGet,
        dungeonManaGet,
        dungeonCrystalGet,
        dungeonRaiders,
        dungeonPic;
    /**
     * The two lists are separate. Nothing here ties their lengths together, so code that reads
     * both at the same index must keep them aligned.
     */
    private List<String>
            dungeonMonsterID,
            dungeonMonsterPic;
    /**
     * Starts with empty strings and empty lists.
     */
    public DungeonDetailObject(){
        // Each call makes its own two ArrayList instances, so default objects never share list
        // contents with one another.
        this(
                "","","","","","","",
                "","","","","","",""
                ,new ArrayList<String>(),new ArrayList<String>());
    }
    /**
     * Stores every argument as given, with no null check and no copy. The lists are kept by
     * reference, so later changes to the caller's lists show up through the getters.
     */
    public DungeonDetailObject(
            String dungeonID,
            String dungeonName,
            String dungeonKind,
            String dungeonType,
            String dungeonDiff,
            String dungeonEnergy,
            String dungeonRune,
            String dungeonExp,
            String dungeonCP,
            String dungeonEnergyGet,
            String dungeonManaGet,
            String dungeonCrystalGet,
            String dungeonRaiders,
            String dungeonPic,
            List<String> dungeonMonsterID,
            List<String> dungeonMonsterPic){
        this.dungeonID=dungeonID;
        this.dungeonName=dungeonName;
        this.dungeonKind=dungeonKind;
        this.dungeonType=dungeonType;
        this.dungeonDiff=dungeonDiff;
        this.dungeonEnergy=dungeonEnergy;
        this.dungeonRune=dungeonRune;
        this.dungeonExp=dungeonExp;
        this.dungeonCP=dungeonCP;
        this.dungeonEnergyGet=dungeonEnergyGet;
        this.dungeonManaGet=dungeonManaGet;
        this.dungeonCrystalGet=dungeonCrystalGet;
        this.dungeonRaiders=dungeonRaiders;
        this.dungeonPic=dungeonPic;
        this.dungeonMonsterID=dungeonMonsterID;
        this.dungeonMonsterPic=dungeonMonsterPic;
    }

    public String getDungeonID() {
        return dungeonID;
    }

    public void setDungeonID(String dungeonID) {
        this.dungeonID = dungeonID;
    }

    public String getDungeonName() {
        return dungeonName;
    }

    public void setDungeonName(String dungeonName) {
        this.dungeonName = dungeonName;
    }

    public String getDungeonKind() {
        return dungeonKind;
    }

    public void setDungeonKind(String dungeonKind) {
        this.dungeonKind = dungeonKind;
    }

    public String getDungeonType() {
        return dungeonType;
    }

    public void setDungeonType(String dungeonType) {
        this.dungeonType = dungeonType;
    }

    public String getDungeonDiff() {
        return dungeonDiff;
    }

    public void setDungeonDiff(String dungeonDiff) {
        this.dungeonDiff = dungeonDiff;
    }

    public String getDungeonEnergy() {
        return dungeonEnergy;
    }

    public void setDungeonEnergy(String dungeonEnergy) {
        this.dungeonEnergy = dungeonEnergy;
    }

    public String getDungeonRune() {
        return dungeonRune;
    }

    public void setDungeonRune(String dungeonRune) {
        this.dungeonRune = dungeonRune;
    }

    public String getDungeonExp() {
        return dungeonExp;
    }

    public void setDungeonExp(String dungeonExp) {
        this.dungeonExp = dungeonExp;
    }

    public String getDungeonCP() {
        return dungeonCP;
    }

    public void setDungeonCP(String dungeonCP) {
        this.dungeonCP = dungeonCP;
    }

    public String getDungeonEnergyGet() {
        return dungeonEnergyGet;
    }

    public void setDungeonEnergyGet(String dungeonEnergyGet) {
        this.dungeonEnergyGet = dungeonEnergyGet;
    }

    public String getDungeonManaGet() {
        return dungeonManaGet;
    }

    public void setDungeonManaGet(String dungeonManaGet) {
        this.dungeonManaGet = dungeonManaGet;
    }

    public String getDungeonCrystalGet() {
        return dungeonCrystalGet;
    }

    public void setDungeonCrystalGet(String dungeonCrystalGet) {
        this.dungeonCrystalGet = dungeonCrystalGet;
    }

    public String getDungeonRaiders() {
        return dungeonRaiders;
    }

    public void setDungeonRaiders(String dungeonRaiders) {
        this.dungeonRaiders = dungeonRaiders;
    }

    public String getDungeonPic() {
        return dungeonPic;
    }

    public void setDungeonPic(String dungeonPic) {
        this.dungeonPic = dungeonPic;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this object's contents.
     */
    public List<String> getDungeonMonsterID() {
        return dungeonMonsterID;
    }

    /**
     * Swaps in the new list reference; the old list is neither cleared nor copied, and a caller
     * holding it keeps its contents.
     */
    public void setDungeonMonsterID(List<String> dungeonMonsterID) {
        this.dungeonMonsterID = dungeonMonsterID;
    }

    /**
     * Also returns the live list, so changes made through the result stay in this object.
     */
    public List<String> getDungeonMonsterPic() {
        return dungeonMonsterPic;
    }

    /**
     * Replaces the reference only; the new list is not checked against the ID list's length.
     */
    public void setDungeonMonsterPic(List<String> dungeonMonsterPic) {
        this.dungeonMonsterPic = dungeonMonsterPic;
    }
}
