/*
 * Process-wide static store shared by the app's screens. It holds the currently chosen news item,
 * monster, search text, team filters, dungeon selection, rune-calculator inputs and leader-skill
 * and effect choices, along with integer code constants and rune stat lookup tables. Callers write
 * a choice with a setter and later read it with the getter from anywhere, so every screen sees the
 * same single copy of each value. The object and string getters never return null, because they
 * substitute a fresh default. The eleven rune tables stay zero until initRuneValues runs, which
 * getRuneValues triggers on first use.
 */
package ixnoto.swg_android.general;

import ixnoto.swg_android.customObject.object.MonsterDetailObject;
import ixnoto.swg_android.customObject.object.NewsCellObject;

/**
 * All members are static and there is no instance state. A value set on one screen stays visible
 * until something overwrites it or the class is unloaded.
 */
public class GlobalVariable {
    //NEWS
    private static NewsCellObject currentNews;
    //TEAM
    private static int currentAttr = 2;
    private static int currentStar = 0;
    private static int currentWake = 3;
    private static int currentMap = 2;
    private static int currentTeamAttr = 0;
    private static int currentTeamSort = 0;
    //DUNGEON
    private static int currentDungeonDiff = 1;
    private static int currentDungeonMission = 0;
    private static int currentDungeonType = 1;
    private static int currentDungeonID = 0;

    //DETAIL
    private static MonsterDetailObject currentMonster;
    /**
     * Kept independently of currentMonster, so setting one does not change the other.
     */
    private static String currentMonsterIdNumber;

    //SEARCH
    private static String currentSearchName;
    //RUNE
    private static boolean isRuneValueInit = false;

    /**
     * Fills every cell of the eleven 6x16 rune tables, indexed [grade 0..5][level 0..15]. The flag
     * is raised first, so getRuneValues calls this only once, and calling it again recomputes the
     * same numbers. Grades 0..2 use the linear formula at every level. Grades 3..5 use it for
     * levels 0..14 and take fixed values at level 15.
     */
    public static void initRuneValues(){
        isRuneValueInit = true;
        // base value per star (index 0..5), then step added per power level
        int[] initHp = {40,70,100,160,270,360};
        int[] initHpP = {1,2,4,5,8,11};
        int[] initAtk = {3,5,7,10,15,22};
        int[] initAtkP = {1,2,4,5,8,11};
        int[] initDef = {3,5,7,10,15,22};
        int[] initDefP = {1,2,4,5,8,11};
        int[] initSpd = {1,2,3,4,5,7};
        int[] initCrit = {1,2,3,4,5,7};
        int[] initCritDmg = {1,2,4,5,8,11};
        int[] initFocus = {1,2,4,6,9,12};
        int[] initResist = {1,2,4,6,9,12};
        // Per-level step for each grade, added once per level on top of the matching init value.
        int[] addHp = {45,60,75,90,105,120};
        int[] addHpP = {1,1,2,2,2,3};
        int[] addAtk = {3,4,5,6,7,8};
        int[] addAtkP = {1,1,2,2,2,3};
        int[] addDef = {3,4,5,6,7,8};
        int[] addDefP = {1,1,2,2,2,3};
        int[] addSpd = {1,1,1,1,2,2};
        int[] addCrit = {1,1,2,2,2,3};
        int[] addCritDmg = {1,1,2,2,2,3};
        int[] addFocus = {1,1,2,2,2,3};
        int[] addResist = {1,1,2,2,2,3};
        // i walks the grade rows and j the level columns.
        int i,j;
        // The bounds 5 and 15 match the [6][16] dimensions of the tables, so widening either loop
        // would throw ArrayIndexOutOfBoundsException.
        for(i = 0; i<=5;i++){
            for(j=0; j<=15;j++){
                // Only the top level of the three highest grades uses fixed numbers instead of the
                // formula. For grade 3 hp the formula would give 160 + 90*15 = 1510, but the cell
                // is set to 1704. Grade 2 at level 15 still goes through the else branch and gets
                // 100 + 75*15 = 1225.
                if(j==15 && i>2){
                    switch(i){
                        case 3:
                            // Level 14 of this grade computes to 160 + 90*14 = 1420 hp and 4 +
                            // 1*14 = 18 spd. The jump to level 15 is therefore 284 hp and 3 spd,
                            // not one step of 90 and 1.
                            hpRuneValues[i][j] = 1704;
                            hpPRuneValues[i][j] = 39;
                            atkRuneValues[i][j] = 113;
                            atkPRuneValues[i][j] = 39;
                            defRuneValues[i][j] = 113;
                            defPRuneValues[i][j] = 39;
                            spdRuneValues[i][j] = 21;
                            critRuneValues[i][j] = 39;
                            critDmgRuneValues[i][j] = 58;
                            focusRuneValues[i][j] = 40;
                            resistRuneValues[i][j] = 40;
                            break;
                        case 4:
                            // For comparison, level 14 here gives 270 + 105*14 = 1740 hp and 5 +
                            // 2*14 = 33 spd, so level 15 rises to 2088 and 39.
                            hpRuneValues[i][j] = 2088;
                            hpPRuneValues[i][j] = 43;
                            atkRuneValues[i][j] = 135;
                            atkPRuneValues[i][j] = 43;
                            defRuneValues[i][j] = 135;
                            defPRuneValues[i][j] = 43;
                            spdRuneValues[i][j] = 39;
                            critRuneValues[i][j] = 39;
                            critDmgRuneValues[i][j] = 60;
                            focusRuneValues[i][j] = 44;
                            resistRuneValues[i][j] = 44;
                            break;
                        case 5:
                            // Level 14 of this grade gives 7 + 3*14 = 49 crit, and level 15 is
                            // fixed at 58 instead of the formula's 52.
                            hpRuneValues[i][j] = 2448;
                            hpPRuneValues[i][j] = 63;
                            atkRuneValues[i][j] = 160;
                            atkPRuneValues[i][j] = 63;
                            defRuneValues[i][j] = 160;
                            defPRuneValues[i][j] = 63;
                            spdRuneValues[i][j] = 42;
                            critRuneValues[i][j] = 58;
                            critDmgRuneValues[i][j] = 80;
                            focusRuneValues[i][j] = 64;
                            resistRuneValues[i][j] = 64;
                            break;
                    }

                }else{
                    // Linear growth: base for the grade plus step times level. For example, grade
                    // 5 hp at level 14 is 360 + 120*14 = 2040, and grade 0 hp at level 15 is 40 +
                    // 45*15 = 715.
                    hpRuneValues[i][j] = initHp[i]+addHp[i]*j;
                    // Percentage tables use their own small step, so grade 0 hp% at level 15 is 1
                    // + 1*15 = 16.
                    hpPRuneValues[i][j] = initHpP[i]+addHpP[i]*j;
                    atkRuneValues[i][j] = initAtk[i]+addAtk[i]*j;
                    atkPRuneValues[i][j] = initAtkP[i]+addAtkP[i]*j;
                    defRuneValues[i][j] = initDef[i]+addDef[i]*j;
                    defPRuneValues[i][j] = initDefP[i]+addDefP[i]*j;
                    spdRuneValues[i][j] = initSpd[i]+addSpd[i]*j;
                    critRuneValues[i][j] = initCrit[i]+addCrit[i]*j;
                    critDmgRuneValues[i][j] = initCritDmg[i]+addCritDmg[i]*j;
                    focusRuneValues[i][j] = initFocus[i]+addFocus[i]*j;
                    resistRuneValues[i][j] = initResist[i]+addResist[i]*j;
                }
            }
        }
    }
    /**
     * Each table is final, so the array reference cannot be replaced, but initRuneValues writes
     * its cells in place. Code that reads these public fields directly before any getRuneValues
     * call sees only zeros.
     */
    public static final int[][] hpRuneValues = new int[6][16];
    public static final int[][] hpPRuneValues = new int[6][16];
    public static final int[][] atkRuneValues = new int[6][16];
    public static final int[][] atkPRuneValues = new int[6][16];
    public static final int[][] defRuneValues = new int[6][16];
    public static final int[][] defPRuneValues = new int[6][16];
    public static final int[][] spdRuneValues = new int[6][16];
    public static final int[][] critRuneValues = new int[6][16];
    public static final int[][] critDmgRuneValues = new int[6][16];
    public static final int[][] focusRuneValues = new int[6][16];
    public static final int[][] resistRuneValues = new int[6][16];
    /**
     * Built during class initialization from the eleven tables declared above it, so it holds the
     * same array objects and sees the later writes made by initRuneValues. The order of its first
     * index must stay in step with the RUNE_ATTR_* values 0..10.
     */
    public static final int[][][] runeValues = {
            hpRuneValues,
            hpPRuneValues,
            atkRuneValues,
            atkPRuneValues,
            defRuneValues,
            defPRuneValues,
            spdRuneValues,
            critRuneValues,
            critDmgRuneValues,
            focusRuneValues,
            resistRuneValues};
    /**
     * Returns one table cell. type selects the stat table (0..10, as the RUNE_ATTR_* constants),
     * grade selects the row 0..5 and level the column 0..15. Values outside these ranges throw
     * ArrayIndexOutOfBoundsException. Example: getRuneValues(RUNE_ATTR_ATK, 5, 15) reads
     * atkRuneValues[5][15], the fixed value 160.
     */
    public static int getRuneValues(int type, int grade, int level){
        if(!isRuneValueInit) {
            initRuneValues();
        }
        return runeValues[type][grade][level];
    }

    /**
     * Leader-skill codes 1..7. The currentLeaderSkill default of 0 matches none of them.
     */
    public static final int SKILL_LEADER_HP = 1;
    public static final int SKILL_LEADER_ATK = 2;
    public static final int SKILL_LEADER_RESIST = 3;
    public static final int SKILL_LEADER_ACCUR = 4;
    public static final int SKILL_LEADER_SPD = 5;
    public static final int SKILL_LEADER_DEF = 6;
    public static final int SKILL_LEADER_CRIT = 7;

    /**
     * Skill-effect codes 1..25, consecutive with no gaps. currentSkillEffect starts at 0, outside
     * this set.
     */
    public static final int SKILL_EFFECT_HEAL = 1;
    public static final int SKILL_EFFECT_AVG_HP = 2;
    public static final int SKILL_EFFECT_SPD_INC = 3;
    public static final int SKILL_EFFECT_SPD_DEC= 4;
    public static final int SKILL_EFFECT_BOMB = 5;
    public static final int SKILL_EFFECT_CRIT_INC= 6;
    public static final int SKILL_EFFECT_ATK_INC = 7;
    public static final int SKILL_EFFECT_ATK_DEC= 8;
    public static final int SKILL_EFFECT_DEF_INC = 9;
    public static final int SKILL_EFFECT_DEF_DEC = 10;
    public static final int SKILL_EFFECT_SHIELD = 11;
    public static final int SKILL_EFFECT_INVINCIBLE = 12;
    public static final int SKILL_EFFECT_IMMUE = 13;
    public static final int SKILL_EFFECT_BAR_INC = 14;
    public static final int SKILL_EFFECT_BAR_DEC = 15;
    public static final int SKILL_EFFECT_VAMPIRE = 16;
    public static final int SKILL_EFFECT_HEAL_TURN = 17;
    public static final int SKILL_EFFECT_STUN = 18;
    public static final int SKILL_EFFECT_FROZEN = 19;
    public static final int SKILL_EFFECT_EXTRATURN = 20;
    public static final int SKILL_EFFECT_POISON = 21;
    public static final int SKILL_EFFECT_ACCUR_INC = 22;
    public static final int SKILL_EFFECT_ACCUR_DEC = 23;
    public static final int SKILL_EFFECT_SLEEP = 24;
    public static final int SKILL_EFFECT_STOPHEAL = 25;

    /**
     * Rune-set codes 1..11. The currentRune1..6 slots start at 0, which matches none of them.
     */
    public static final int RUNE_ENERGY = 1;
    public static final int RUNE_FATAL = 2;
    public static final int RUNE_BLADE = 3;
    public static final int RUNE_RAGE = 4;
    public static final int RUNE_SWIFT = 5;
    public static final int RUNE_FOCUS = 6;
    public static final int RUNE_GUARD = 7;
    public static final int RUNE_ENDURE = 8;
    public static final int RUNE_VIOLENT = 9;
    public static final int RUNE_DESPAIR = 10;
    public static final int RUNE_VAMPIRE = 11;

    /**
     * Values 0..10 line up with the type index of getRuneValues, hp through resist.
     */
    public static final int RUNE_ATTR_HP = 0;
    public static final int RUNE_ATTR_HP_P = 1; //_P is percentage value
    public static final int RUNE_ATTR_ATK = 2;
    public static final int RUNE_ATTR_ATK_P = 3;
    public static final int RUNE_ATTR_DEF = 4;
    public static final int RUNE_ATTR_DEF_P = 5;
    public static final int RUNE_ATTR_SPD = 6;
    public static final int RUNE_ATTR_CRIT = 7;
    public static final int RUNE_ATTR_CRIT_DMG = 8;
    public static final int RUNE_ATTR_ACCUR = 9;
    public static final int RUNE_ATTR_RESIST = 10;

    //RUNE CALCULATION VALUE
    private static int currentRuneCalHP = 0;
    private static int currentRuneCalAtk = 0;
    private static int currentRuneCalDef = 0;
    private static int currentRuneCalSpd = 0;

    //CURRENT RUNE SET
    private static int currentRune1 = 0;
    private static int currentRune2 = 0;
    private static int currentRune3 = 0;
    private static int currentRune4 = 0;
    private static int currentRune5 = 0;
    private static int currentRune6 = 0;

    //CURRENT RUNE STAR
    private static int currentRuneStar1 = 5;
    private static int currentRuneStar2 = 5;
    private static int currentRuneStar3 = 5;
    private static int currentRuneStar4 = 5;
    private static int currentRuneStar5 = 5;
    private static int currentRuneStar6 = 5;

    /**
     * Default main attribute per slot, as RUNE_ATTR_* codes: slot 1 is attack, slot 3 is defense
     * and the rest are flat hp.
     */
    private static int currentRuneAttr1 = RUNE_ATTR_ATK;
    private static int currentRuneAttr2 = RUNE_ATTR_HP;
    private static int currentRuneAttr3 = RUNE_ATTR_DEF;
    private static int currentRuneAttr4 = RUNE_ATTR_HP;
    private static int currentRuneAttr5 = RUNE_ATTR_HP;
    private static int currentRuneAttr6 = RUNE_ATTR_HP;

    /**
     * Each slot starts at 15, the highest level column of the rune tables.
     */
    private static int currentRunePower1 = 15;
    private static int currentRunePower2 = 15;
    private static int currentRunePower3 = 15;
    private static int currentRunePower4 = 15;
    private static int currentRunePower5 = 15;
    private static int currentRunePower6 = 15;
    //LEADER SKILL
    private static int currentLeaderSkill = 0;
    private static int currentSkillEffect = 0;

    //NEWS GET-SET VALUES
    public static NewsCellObject getCurrentNews() {
        if(currentNews == null){
            currentNews = new NewsCellObject();
        }
        return currentNews;
    }

    /**
     * A null argument is replaced by a new NewsCellObject before storing, so a later get never
     * sees null. The check reassigns the parameter, which shadows the field, and the qualified
     * name on the last line then stores it.
     */
    public static void setCurrentNews(NewsCellObject currentNews) {
        if(currentNews == null){
            currentNews = new NewsCellObject();
        }
        GlobalVariable.currentNews = currentNews;
    }

    //DETAIL GET-SET VALUES
    public static MonsterDetailObject getCurrentMonster() {
        if(currentMonster == null){
            currentMonster = new MonsterDetailObject();
        }
        return currentMonster;
    }

    /**
     * Null is swapped for a new MonsterDetailObject, so passing null leaves a default object
     * selected rather than null.
     */
    public static void setCurrentMonster(MonsterDetailObject currentMonster) {
        if(currentMonster == null){
            currentMonster = new MonsterDetailObject();
        }
        GlobalVariable.currentMonster = currentMonster;
    }
    //SEARCH VALUES
    public static int getCurrentAttr() {
        return currentAttr;
    }

    public static void setCurrentAttr(int currentAttr) {
        GlobalVariable.currentAttr = currentAttr;
    }

    public static int getCurrentStar() {
        return currentStar;
    }

    public static void setCurrentStar(int currentStar) {
        GlobalVariable.currentStar = currentStar;
    }

    public static int getCurrentWake() {
        return currentWake;
    }

    public static void setCurrentWake(int currentWake) {
        GlobalVariable.currentWake = currentWake;
    }

    /**
     * Returns an empty string, also stored back into the field, when no id has been set.
     */
    public static String getCurrentMonsterIdNumber() {
        if(currentMonsterIdNumber == null){
            currentMonsterIdNumber = "";
        }
        return currentMonsterIdNumber;
    }

    /**
     * Null becomes an empty string, so the stored id is never null.
     */
    public static void setCurrentMonsterIdNumber(String currentMonsterIdNumber) {
        if(currentMonsterIdNumber == null){
            currentMonsterIdNumber = "";
        }
        GlobalVariable.currentMonsterIdNumber = currentMonsterIdNumber;
    }

    /**
     * Same empty-string default as the monster id, so callers can call String methods on the
     * result without a null test.
     */
    public static String getCurrentSearchName() {
        if(currentSearchName == null){
            currentSearchName = "";
        }
        return currentSearchName;
    }

    /**
     * Null is stored as an empty string, matching the getter's default.
     */
    public static void setCurrentSearchName(String currentSearchName) {
        if(currentSearchName == null){
            currentSearchName = "";
        }
        GlobalVariable.currentSearchName = currentSearchName;
    }
    //DUMMY TEAM VALUES
    public static int getCurrentMap() {
        return currentMap;
    }

    public static void setCurrentMap(int currentMap) {
        GlobalVariable.currentMap = currentMap;
    }

    public static int getCurrentTeamAttr() {
        return currentTeamAttr;
    }

    public static void setCurrentTeamAttr(int currentTeamAttr) {
        GlobalVariable.currentTeamAttr = currentTeamAttr;
    }

    //RUNE CALCULATE VALUES
    public static int getCurrentRuneCalHP() {
        return currentRuneCalHP;
    }

    public static void setCurrentRuneCalHP(int currentRuneCalHP) {
        GlobalVariable.currentRuneCalHP = currentRuneCalHP;
    }

    public static int getCurrentRuneCalAtk() {
        return currentRuneCalAtk;
    }

    public static void setCurrentRuneCalAtk(int currentRuneCalAtk) {
        GlobalVariable.currentRuneCalAtk = currentRuneCalAtk;
    }

    public static int getCurrentRuneCalDef() {
        return currentRuneCalDef;
    }

    public static void setCurrentRuneCalDef(int currentRuneCalDef) {
        GlobalVariable.currentRuneCalDef = currentRuneCalDef;
    }

    public static int getCurrentRuneCalSpd() {
        return currentRuneCalSpd;
    }

    public static void setCurrentRuneCalSpd(int currentRuneCalSpd) {
        GlobalVariable.currentRuneCalSpd = currentRuneCalSpd;
    }

    /**
     * Each getter and setter pair for the six slots touches only its own field. There is no shared
     * array, so adding a seventh slot needs new fields and methods.
     */
    public static int getCurrentRune1() {
        return currentRune1;
    }

    public static void setCurrentRune1(int currentRune1) {
        GlobalVariable.currentRune1 = currentRune1;
    }

    public static int getCurrentRune2() {
        return currentRune2;
    }

    public static void setCurrentRune2(int currentRune2) {
        GlobalVariable.currentRune2 = currentRune2;
    }

    public static int getCurrentRune3() {
        return currentRune3;
    }

    public static void setCurrentRune3(int currentRune3) {
        GlobalVariable.currentRune3 = currentRune3;
    }

    public static int getCurrentRune4() {
        return currentRune4;
    }

    public static void setCurrentRune4(int currentRune4) {
        GlobalVariable.currentRune4 = currentRune4;
    }

    public static int getCurrentRune5() {
        return currentRune5;
    }

    public static void setCurrentRune5(int currentRune5) {
        GlobalVariable.currentRune5 = currentRune5;
    }

    public static int getCurrentRune6() {
        return currentRune6;
    }

    public static void setCurrentRune6(int currentRune6) {
        GlobalVariable.currentRune6 = currentRune6;
    }

    public static int getCurrentRuneStar1() {
        return currentRuneStar1;
    }

    public static void setCurrentRuneStar1(int currentRuneStar1) {
        GlobalVariable.currentRuneStar1 = currentRuneStar1;
    }

    public static int getCurrentRuneStar2() {
        return currentRuneStar2;
    }

    public static void setCurrentRuneStar2(int currentRuneStar2) {
        GlobalVariable.currentRuneStar2 = currentRuneStar2;
    }

    public static int getCurrentRuneStar3() {
        return currentRuneStar3;
    }

    public static void setCurrentRuneStar3(int currentRuneStar3) {
        GlobalVariable.currentRuneStar3 = currentRuneStar3;
    }

    public static int getCurrentRuneStar4() {
        return currentRuneStar4;
    }

    public static void setCurrentRuneStar4(int currentRuneStar4) {
        GlobalVariable.currentRuneStar4 = currentRuneStar4;
    }

    public static int getCurrentRuneStar5() {
        return currentRuneStar5;
    }

    public static void setCurrentRuneStar5(int currentRuneStar5) {
        GlobalVariable.currentRuneStar5 = currentRuneStar5;
    }

    public static int getCurrentRuneStar6() {
        return currentRuneStar6;
    }

    public static void setCurrentRuneStar6(int currentRuneStar6) {
        GlobalVariable.currentRuneStar6 = currentRuneStar6;
    }

    /**
     * Any int is accepted, but only 0..10 are valid type indexes for getRuneValues.
     */
    public static int getCurrentRuneAttr1() {
        return currentRuneAttr1;
    }

    public static void setCurrentRuneAttr1(int currentRuneAttr1) {
        GlobalVariable.currentRuneAttr1 = currentRuneAttr1;
    }

    public static int getCurrentRuneAttr2() {
        return currentRuneAttr2;
    }

    public static void setCurrentRuneAttr2(int currentRuneAttr2) {
        GlobalVariable.currentRuneAttr2 = currentRuneAttr2;
    }

    public static int getCurrentRuneAttr3() {
        return currentRuneAttr3;
    }

    public static void setCurrentRuneAttr3(int currentRuneAttr3) {
        GlobalVariable.currentRuneAttr3 = currentRuneAttr3;
    }

    public static int getCurrentRuneAttr4() {
        return currentRuneAttr4;
    }

    public static void setCurrentRuneAttr4(int currentRuneAttr4) {
        GlobalVariable.currentRuneAttr4 = currentRuneAttr4;
    }

    public static int getCurrentRuneAttr5() {
        return currentRuneAttr5;
    }

    public static void setCurrentRuneAttr5(int currentRuneAttr5) {
        GlobalVariable.currentRuneAttr5 = currentRuneAttr5;
    }

    public static int getCurrentRuneAttr6() {
        return currentRuneAttr6;
    }

    public static void setCurrentRuneAttr6(int currentRuneAttr6) {
        GlobalVariable.currentRuneAttr6 = currentRuneAttr6;
    }

    /**
     * Stored as given, while the rune tables have level columns 0..15 only.
     */
    public static int getCurrentRunePower1() {
        return currentRunePower1;
    }

    public static void setCurrentRunePower1(int currentRunePower1) {
        GlobalVariable.currentRunePower1 = currentRunePower1;
    }

    public static int getCurrentRunePower2() {
        return currentRunePower2;
    }

    public static void setCurrentRunePower2(int currentRunePower2) {
        GlobalVariable.currentRunePower2 = currentRunePower2;
    }

    public static int getCurrentRunePower3() {
        return currentRunePower3;
    }

    public static void setCurrentRunePower3(int currentRunePower3) {
        GlobalVariable.currentRunePower3 = currentRunePower3;
    }

    public static int getCurrentRunePower4() {
        return currentRunePower4;
    }

    public static void setCurrentRunePower4(int currentRunePower4) {
        GlobalVariable.currentRunePower4 = currentRunePower4;
    }

    public static int getCurrentRunePower5() {
        return currentRunePower5;
    }

    public static void setCurrentRunePower5(int currentRunePower5) {
        GlobalVariable.currentRunePower5 = currentRunePower5;
    }

    public static int getCurrentRunePower6() {
        return currentRunePower6;
    }

    public static void setCurrentRunePower6(int currentRunePower6) {
        GlobalVariable.currentRunePower6 = currentRunePower6;
    }

    //IAP

    public static final int RESULT_OK = 0;
    /**
     * Result codes. The value 2 is not assigned. RESULT_ITEM_NOT_OWNED shares 0 with RESULT_OK, so
     * a switch over these constants cannot list both as case labels, and an equality test cannot
     * tell them apart.
     */
    public static final int RESULT_USER_CANCELLED = 1;
    public static final int RESULT_BILLING_UNAVAILABLE = 3;
    public static final int RESULT_ITEM_UNAVAILABLE = 4;
    public static final int RESULT_DEVELOPER_ERROR = 5;
    public static final int RESULT_ERROR = 6;
    public static final int RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int RESULT_ITEM_NOT_OWNED = 0;

    /**
     * Team sort choice, starting at 0 and stored without validation.
     */
    public static int getCurrentTeamSort() {
        return currentTeamSort;
    }

    public static void setCurrentTeamSort(int currentTeamSort) {
        GlobalVariable.currentTeamSort = currentTeamSort;
    }

    /**
     * Dungeon selection state, with defaults of difficulty 1, mission 0, type 1 and id 0. Each
     * setter overwrites only its own field.
     */
    public static int getCurrentDungeonDiff() {
        return currentDungeonDiff;
    }

    public static void setCurrentDungeonDiff(int currentDungeonDiff) {
        GlobalVariable.currentDungeonDiff = currentDungeonDiff;
    }

    public static int getCurrentDungeonMission() {
        return currentDungeonMission;
    }

    public static void setCurrentDungeonMission(int currentDungeonMission) {
        GlobalVariable.currentDungeonMission = currentDungeonMission;
    }

    public static int getCurrentDungeonType() {
        return currentDungeonType;
    }

    public static void setCurrentDungeonType(int currentDungeonType) {
        GlobalVariable.currentDungeonType = currentDungeonType;
    }

    public static int getCurrentDungeonID() {
        return currentDungeonID;
    }

    public static void setCurrentDungeonID(int currentDungeonID) {
        GlobalVariable.currentDungeonID = currentDungeonID;
    }

    /**
     * Leader-skill and skill-effect selections, each holding one code or the initial 0.
     */
    public static int getCurrentLeaderSkill() {
        return currentLeaderSkill;
    }

    public static void setCurrentLeaderSkill(int currentLeaderSkill) {
        GlobalVariable.currentLeaderSkill = currentLeaderSkill;
    }

    public static int getCurrentSkillEffect() {
        return currentSkillEffect;
    }

    public static void setCurrentSkillEffect(int currentSkillEffect) {
        GlobalVariable.currentSkillEffect = currentSkillEffect;
    }
}
