/*
 * Holds one monster's full detail record: fourteen text fields and four lists of guide and growth
 * entries. Values are set through the constructors or setters and read back through getters.
 * Nothing is validated or converted, so any arithmetic on stars or stats needs the caller to parse
 * them first. List fields are stored and returned as the same references, so a change made through
 * one holder shows up through the other.
 */
package ixnoto.swg_android.customObject.object;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances are mutable and unsynchronized, and any field can be replaced after construction,
 * including with null, since no setter checks its argument.
 */
public class MonsterDetailObject {
    private String monsterID; //怪物ID
    private String monsterName; //怪物名字
    private String monsterStar; //怪物星级
    private String monsterHp;   //怪物HP
    private String monsterAtk;  //怪物Atk
    private String monsterDef;  //怪物Def
    private String monsterSpd;  //怪物Spd
    private String monsterCategory; //怪物种类
    private String monsterType; //怪物类型
    /**
     * Held as a String, not a boolean, so checks on it must compare text; nothing here limits
     * which values it takes.
     */
    private String monsterWake; //怪兽是否觉醒
    /**
     * Only an ID string; nothing here looks up or links to the next monster's object, so callers
     * resolve it themselves.
     */
    private String monsterNextId;  //觉醒之后下一阶怪物的id
    private String monsterQuality; //怪物品质
    private String monsterRaiders;    //攻略
    private String monsterPic;  //怪物头像名字

    /**
     * The no-argument constructor starts all four lists empty rather than null; they become null
     * only if a caller passes or sets null.
     */
    private List<MonsterDetailMatGuideObject> monsterMattList; //怪物突破材料图标
    private List<MonsterDetailRuneGuideObject> monsterRuneList; //怪物符文搭配推荐
    private List<MonsterDetailSkillGuideObject> monsterSkillList; //怪物技能加点推荐
    private List<MonsterDetailGrowthObject> monsterGrowthList; //怪物成长属性列表

    /**
     * Fills each string with an empty string and each list with a new empty ArrayList, so getters
     * return non-null values until a setter changes them. It delegates to the full constructor, so
     * both paths share one assignment sequence.
     */
    public MonsterDetailObject(){
        this("","","","","","","","","","","","","","",new ArrayList<MonsterDetailMatGuideObject>() ,new ArrayList<MonsterDetailRuneGuideObject>() ,new ArrayList<MonsterDetailSkillGuideObject>() ,new ArrayList<MonsterDetailGrowthObject>());
    }

    /**
     * Arguments follow field declaration order, and the fourteen leading ones are all Strings, so
     * a misordered call still compiles; passing the attack value where HP goes would just store it
     * in monsterHp. The lists are stored as given, not copied.
     */
    public MonsterDetailObject(String monsterID, String monsterName, String monsterStar, String monsterHp, String monsterAtk, String monsterDef, String monsterSpd, String monsterCategory, String monsterType, String monsterWake, String monsterNextId, String monsterQuality, String monsterRaiders, String monsterPic, List<MonsterDetailMatGuideObject> monsterMattList, List<MonsterDetailRuneGuideObject> monsterRuneList, List<MonsterDetailSkillGuideObject> monsterSkillList, List<MonsterDetailGrowthObject> monsterGrowthList) {
        this.monsterID = monsterID;
        this.monsterName = monsterName;
        this.monsterStar = monsterStar;
        this.monsterHp = monsterHp;
        this.monsterAtk = monsterAtk;
        this.monsterDef = monsterDef;
        this.monsterSpd = monsterSpd;
        this.monsterCategory = monsterCategory;
        this.monsterType = monsterType;
        this.monsterWake = monsterWake;
        this.monsterNextId = monsterNextId;
        this.monsterQuality = monsterQuality;
        this.monsterRaiders = monsterRaiders;
        this.monsterPic = monsterPic;
        this.monsterMattList = monsterMattList;
        this.monsterRuneList = monsterRuneList;
        this.monsterSkillList = monsterSkillList;
        this.monsterGrowthList = monsterGrowthList;
    }

    public String getMonsterID() {
        return monsterID;
    }

    /**
     * The parameter is spelled monsterId but writes the monsterID field that getMonsterID reads.
     */
    public void setMonsterID(String monsterId) {
        this.monsterID = monsterId;
    }

    public String getMonsterName() {
        return monsterName;
    }

    public void setMonsterName(String monsterName) {
        this.monsterName = monsterName;
    }

    public String getMonsterStar() {
        return monsterStar;
    }

    public void setMonsterStar(String monsterStar) {
        this.monsterStar = monsterStar;
    }

    public String getMonsterHp() {
        return monsterHp;
    }

    public void setMonsterHp(String monsterHp) {
        this.monsterHp = monsterHp;
    }

    public String getMonsterAtk() {
        return monsterAtk;
    }

    public void setMonsterAtk(String monsterAtk) {
        this.monsterAtk = monsterAtk;
    }

    public String getMonsterDef() {
        return monsterDef;
    }

    public void setMonsterDef(String monsterDef) {
        this.monsterDef = monsterDef;
    }

    public String getMonsterSpd() {
        return monsterSpd;
    }

    public void setMonsterSpd(String monsterSpd) {
        this.monsterSpd = monsterSpd;
    }

    public String getMonsterCategory() {
        return monsterCategory;
    }

    public void setMonsterCategory(String monsterCategory) {
        this.monsterCategory = monsterCategory;
    }

    public String getMonsterType() {
        return monsterType;
    }

    public void setMonsterType(String monsterType) {
        this.monsterType = monsterType;
    }

    public String getMonsterWake() {
        return monsterWake;
    }

    public void setMonsterWake(String monsterWake) {
        this.monsterWake = monsterWake;
    }

    public String getMonsterNextId() {
        return monsterNextId;
    }

    public void setMonsterNextId(String monsterNextId) {
        this.monsterNextId = monsterNextId;
    }

    public String getMonsterQuality() {
        return monsterQuality;
    }

    public void setMonsterQuality(String monsterQuality) {
        this.monsterQuality = monsterQuality;
    }

    public String getMonsterRaiders() {
        return monsterRaiders;
    }

    public void setMonsterRaiders(String monsterRaiders) {
        this.monsterRaiders = monsterRaiders;
    }

    public String getMonsterPic() {
        return monsterPic;
    }

    public void setMonsterPic(String monsterPic) {
        this.monsterPic = monsterPic;
    }

    /**
     * Returns the live list, so adding to it changes this object's list without a setter call.
     */
    public List<MonsterDetailMatGuideObject> getMonsterMattList() {
        return monsterMattList;
    }

    /**
     * Replaces the reference only; the previous list is left as it is for whoever still holds it.
     */
    public void setMonsterMattList(List<MonsterDetailMatGuideObject> monsterMattList) {
        this.monsterMattList = monsterMattList;
    }

    public List<MonsterDetailRuneGuideObject> getMonsterRuneList() {
        return monsterRuneList;
    }

    public void setMonsterRuneList(List<MonsterDetailRuneGuideObject> monsterRuneList) {
        this.monsterRuneList = monsterRuneList;
    }

    public List<MonsterDetailSkillGuideObject> getMonsterSkillList() {
        return monsterSkillList;
    }

    public void setMonsterSkillList(List<MonsterDetailSkillGuideObject> monsterSkillList) {
        this.monsterSkillList = monsterSkillList;
    }

    public List<MonsterDetailGrowthObject> getMonsterGrowthList() {
        return monsterGrowthList;
    }

    public void setMonsterGrowthList(List<MonsterDetailGrowthObject> monsterGrowthList) {
        this.monsterGrowthList = monsterGrowthList;
    }
}
