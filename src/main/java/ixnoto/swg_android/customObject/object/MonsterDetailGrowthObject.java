/*
 * Holds one set of monster growth figures: star, hp, atk, def, spd and a check value. All of them
 * are Strings, so callers must parse them before doing arithmetic. The no-argument constructor
 * sets six empty strings, so getters return null only when a setter or the full constructor was
 * given null.
 */
package ixnoto.swg_android.customObject.object;

public class MonsterDetailGrowthObject {
    private String
            monsterStar,
            monsterHp,
            monsterAtk,
            monsterDef,
            monsterSpd,
            monsterCheck;
    public MonsterDetailGrowthObject(){
        this(
                "","","","","","");
    }
    /**
     * Parameters follow the field order. Because all six are Strings, the compiler cannot catch
     * swapped arguments, such as atk and def passed in each other's place.
     */
    public MonsterDetailGrowthObject(String monsterStar,String monsterHp,String monsterAtk,String monsterDef,String monsterSpd,String monsterCheck){
        this.monsterStar=monsterStar;
        this.monsterHp=monsterHp;
        this.monsterAtk=monsterAtk;
        this.monsterDef=monsterDef;
        this.monsterSpd=monsterSpd;
        this.monsterCheck=monsterCheck;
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

    public String getMonsterCheck() {
        return monsterCheck;
    }

    public void setMonsterCheck(String monsterCheck) {
        this.monsterCheck = monsterCheck;
    }
}
