/*
 * Pairs a material type with a count kept as text. The no-argument constructor sets both to empty
 * strings, so a default count is "" rather than "0" and must be checked before parsing.
 */
package ixnoto.swg_android.customObject.object;

public class MonsterDetailMatGuideObject {
    private String
        matType,
        matNumber;
    public MonsterDetailMatGuideObject(){
        this("","");
    }
    public MonsterDetailMatGuideObject(String matType,String matNumber){
        this.matType=matType;
        this.matNumber=matNumber;
    }

    public String getMatType() {
        return matType;
    }

    public void setMatType(String matType) {
        this.matType = matType;
    }

    public String getMatNumber() {
        return matNumber;
    }

    public void setMatNumber(String matNumber) {
        this.matNumber = matNumber;
    }
}
