/*
 * Holds one team list row: ID, provider, map, type and summary text, two string lists of member
 * monster IDs and pictures, and a like count kept as a string. Values are stored and returned
 * without checks or conversion, so callers must parse teamLike before doing arithmetic with it.
 */
package ixnoto.swg_android.customObject.object;

import java.util.ArrayList;
import java.util.List;

public class TeamListCellObject {
    private String teamID;
    private String teamProvider; /*队伍所有者*/
    private String teamMap;   /*队伍适用地图*/
    private String teamType;  /*队伍类别*/
    private String teamContent; /*队伍缩略信息*/
    /**
     * Nothing ties the size or order of this list to teamMonsterPicList; any pairing by index is
     * up to the code that fills them.
     */
    private List<String> teamMonsterIDList;   /*队伍怪物数据*/
    private List<String> teamMonsterPicList;  /*队伍怪物头像*/
    private String teamLike; /*获得队伍点赞次数*/

    /**
     * Gives empty strings and two new empty ArrayLists, so getters return non-null values until a
     * setter stores null.
     */
    public TeamListCellObject(){
        this("","","","","",new ArrayList<String>(),new ArrayList<String>(),"");
    }

    /**
     * Both lists are kept by reference, not copied, so later edits by the caller show up here.
     */
    public TeamListCellObject(String teamID, String teamProvider, String teamMap, String teamType, String teamContent, List<String> teamMonsterIDList, List<String> teamMonsterPicList, String teamLike) {
        this.teamID = teamID;
        this.teamProvider = teamProvider;
        this.teamMap = teamMap;
        this.teamType = teamType;
        this.teamContent = teamContent;
        this.teamMonsterIDList = teamMonsterIDList;
        this.teamMonsterPicList = teamMonsterPicList;
        this.teamLike = teamLike;
    }

    public String getTeamID() {
        return teamID;
    }

    public void setTeamID(String teamID) {
        this.teamID = teamID;
    }

    public String getTeamProvider() {
        return teamProvider;
    }

    public void setTeamProvider(String teamProvider) {
        this.teamProvider = teamProvider;
    }

    public String getTeamMap() {
        return teamMap;
    }

    public void setTeamMap(String teamMap) {
        this.teamMap = teamMap;
    }

    public String getTeamType() {
        return teamType;
    }

    public void setTeamType(String teamType) {
        this.teamType = teamType;
    }

    public String getTeamContent() {
        return teamContent;
    }

    public void setTeamContent(String teamContent) {
        this.teamContent = teamContent;
    }

    public List<String> getTeamMonsterIDList() {
        return teamMonsterIDList;
    }

    public void setTeamMonsterIDList(List<String> teamMonsterIDList) {
        this.teamMonsterIDList = teamMonsterIDList;
    }

    /**
     * Returns the live list; edits through it change this row.
     */
    public List<String> getTeamMonsterPicList() {
        return teamMonsterPicList;
    }

    public void setTeamMonsterPicList(List<String> teamMonsterPicList) {
        this.teamMonsterPicList = teamMonsterPicList;
    }

    public String getTeamLike() {
        return teamLike;
    }

    public void setTeamLike(String teamLike) {
        this.teamLike = teamLike;
    }
}
