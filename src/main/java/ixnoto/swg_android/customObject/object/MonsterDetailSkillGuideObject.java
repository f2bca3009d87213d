/*
 * Pairs a skill name with a second string for that skill, read and written through getters and
 * setters.
 */
package ixnoto.swg_android.customObject.object;

public class MonsterDetailSkillGuideObject {
    private String skillName;
    private String skill;

    /**
     * Starts both strings empty; the two-argument constructor takes the name first, then the skill
     * value.
     */
    public MonsterDetailSkillGuideObject(){
        this("","");
    }

    public MonsterDetailSkillGuideObject(String skillName, String skill){
        this.skillName = skillName;
        this.skill=skill;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }
}
