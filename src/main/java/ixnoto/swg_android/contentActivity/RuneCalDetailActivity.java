/*
 * Computes and displays a unit's final stats from six chosen runes and the base stats held in
 * GlobalVariable. onCreate reads per-slot set, star, attribute and power arrays and adds the value
 * GlobalVariable.getRuneValues gives for each rune into flat and percent effect fields. It then
 * counts the pieces of each set to add set bonuses, and combines the effects with the base stats
 * into final values shown in two groups of TextViews. The final attack, crit rate and crit damage
 * fields are then reused by calRealCritDmg, which works out damage against an enemy defense, first
 * for 200 and then each time the seek bar moves. Back and up navigation share one return
 * animation.
 */
package ixnoto.swg_android.contentActivity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;

import ixnoto.swg_android.R;
import ixnoto.swg_android.general.GlobalVariable;

/**
 * Does all its calculation once in onCreate; the only later recalculation is the enemy-defense
 * damage preview.
 */
public class RuneCalDetailActivity extends ActionBarActivity {

    /**
     * Parallel arrays indexed by rune slot 0 to 5, so index i in each array describes the same
     * rune.
     */
    private int[] chosenRuneArray, chosenStarArray, chosenAttrArray, chosenPowerArray;
    /**
     * Running totals from rune attributes and set bonuses; names ending in P hold percentages, the
     * others flat amounts. As instance fields they start at 0, so the += sums in onCreate begin
     * from zero. spdPEffect, stunEffect, turnEffect and lifestealEffect are raised only by set
     * bonuses, since the attribute switch has no case for them.
     */
    private int hpEffect, hpPEffect, atkEffect, atkPEffect, defEffect, defPEffect, spdEffect, spdPEffect,
            critEffect, critDmgEffect, accurEffect, resistEffect, lifestealEffect, stunEffect, turnEffect;
    /**
     * Computed once in onCreate; finalAtk, finalCrit and finalCritDmg are read again by
     * calRealCritDmg on every seek bar change.
     */
    private int finalHP, finalAtk, finalDef, finalSpd, finalCrit, finalCritDmg, finalAccur, finalResist, finalLifesteal, finalStun, finalTurn;
    /**
     * Maps a set id from chosenRuneArray to how many of the six slots use it.
     */
    private Map<Integer,Integer> runeSetMap;

    /**
     * Reads the rune selection, derives every effect and final stat, fills the views, then wires
     * the enemy-defense seek bar and loads the ad; the final stats must be set before the first
     * calRealCritDmg call.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runecal_detail);

        // Load current rune set data
        chosenRuneArray = new int[] {GlobalVariable.getCurrentRune1(), GlobalVariable.getCurrentRune2(),
                GlobalVariable.getCurrentRune3(), GlobalVariable.getCurrentRune4(),
                GlobalVariable.getCurrentRune5(), GlobalVariable.getCurrentRune6()};
        // Star and power are passed with the attribute to getRuneValues, so each slot's value
        // depends on all three.
        chosenStarArray = new int[] {GlobalVariable.getCurrentRuneStar1(), GlobalVariable.getCurrentRuneStar2(),
                GlobalVariable.getCurrentRuneStar3(), GlobalVariable.getCurrentRuneStar4(),
                GlobalVariable.getCurrentRuneStar5(), GlobalVariable.getCurrentRuneStar6()};
        chosenAttrArray = new int[] {GlobalVariable.getCurrentRuneAttr1(), GlobalVariable.getCurrentRuneAttr2(),
                GlobalVariable.getCurrentRuneAttr3(), GlobalVariable.getCurrentRuneAttr4(),
                GlobalVariable.getCurrentRuneAttr5(), GlobalVariable.getCurrentRuneAttr6()};
        chosenPowerArray = new int[] {GlobalVariable.getCurrentRunePower1(), GlobalVariable.getCurrentRunePower2(),
                GlobalVariable.getCurrentRunePower3(), GlobalVariable.getCurrentRunePower4(),
                GlobalVariable.getCurrentRunePower5(), GlobalVariable.getCurrentRunePower6()};

        // Sum up runes' effect
        for (int i = 0; i < chosenAttrArray.length; i++) {
            // Each attribute id routes the rune's value into its own total; two runes with the
            // same attribute add together.
            switch (chosenAttrArray[i])  {
                case GlobalVariable.RUNE_ATTR_HP:
                    hpEffect += GlobalVariable.getRuneValues(GlobalVariable.RUNE_ATTR_HP, chosenStarArray[i], chosenPowerArray[i]);
                    break;
                case GlobalVariable.RUNE_ATTR_HP_P:
                    hpPEffect += GlobalVariable.getRuneValues(GlobalVariable.RUNE_ATTR_HP_P, chosenStarArray[i], chosenPowerArray[i]);
                    break;
                case GlobalVariable.RUNE_ATTR_ATK:
                    atkEffect += GlobalVariable.getRuneValues(GlobalVariable.RUNE_ATTR_ATK, chosenStarArray[i], chosenPowerArray[i]);
                    break;
                case GlobalVariable.RUNE_ATTR_ATK_P:
                    atkPEffect += GlobalVariable.getRuneValues(GlobalVariable.RUNE_ATTR_ATK_P, chosenStarArray[i], chosenPowerArray[i]);
                    break;
                case GlobalVariable.RUNE_ATTR_DEF:
                    defEffect += GlobalVariable.getRuneValues(GlobalVariable.RUNE_ATTR_DEF, chosenStarArray[i], chosenPowerArray[i]);
                    break;
                case GlobalVariable.RUNE_ATTR_DEF_P:
                    defPEffect += GlobalVariable.getRuneValues(GlobalVariable.RUNE_ATTR_DEF_P, chosenStarArray[i], chosenPowerArray[i]);
                    break;
                case GlobalVariable.RUNE_ATTR_SPD:
                    spdEffect += GlobalVariable.getRuneValues(GlobalVariable.RUNE_ATTR_SPD, chosenStarArray[i], chosenPowerArray[i]);
                    break;
                case GlobalVariable.RUNE_ATTR_CRIT:
                    critEffect += GlobalVariable.getRuneValues(GlobalVariable.RUNE_ATTR_CRIT, chosenStarArray[i], chosenPowerArray[i]);
                    break;
                case GlobalVariable.RUNE_ATTR_CRIT_DMG:
                    critDmgEffect += GlobalVariable.getRuneValues(GlobalVariable.RUNE_ATTR_CRIT_DMG, chosenStarArray[i], chosenPowerArray[i]);
                    break;
                case GlobalVariable.RUNE_ATTR_ACCUR:
                    accurEffect += GlobalVariable.getRuneValues(GlobalVariable.RUNE_ATTR_ACCUR, chosenStarArray[i], chosenPowerArray[i]);
                    break;
                case GlobalVariable.RUNE_ATTR_RESIST:
                    resistEffect += GlobalVariable.getRuneValues(GlobalVariable.RUNE_ATTR_RESIST, chosenStarArray[i], chosenPowerArray[i]);
                    break;
                // An attribute id with no case, such as an empty slot, contributes nothing.
                default:
                    break;
            }
        }

        // Check how many a set of runes are equipped
        runeSetMap = new HashMap<>();
        // Counts occurrences so that, for example, sets {1,1,1,1,3,3} give {1→4, 3→2}.
        for (int x: chosenRuneArray) {
            if (runeSetMap.containsKey(x)) {
                runeSetMap.put(x, runeSetMap.get(x)+1);
            } else {
                runeSetMap.put(x, 1);
            }
        }

        // Check rune set effect to determine the values need to add up to hpPEffect, critEffect, etc.
        for (int i = 0; i < 11; i++) {
            // Only keys 1 through 11 are checked, so set ids outside that range never give a
            // bonus. A missing key returns null, and comparing that Integer with an int would
            // unbox it and throw, so absence must be tested first.
            if (runeSetMap.get(i+1) != null) {
                // Tiers are exclusive: 6 pieces use this branch, 4 or 5 the next, 2 or 3 the last,
                // and a single piece gives nothing. The 2-piece sets here get three times their
                // pair bonus, e.g. Blade 12 per pair becomes 36.
                if (runeSetMap.get(i+1) == 6) {
                    switch (i+1) {
                        case GlobalVariable.RUNE_ENERGY: hpPEffect += 45;
                            break;
                        case GlobalVariable.RUNE_FATAL: atkPEffect += 30;
                            break;
                        case GlobalVariable.RUNE_BLADE: critEffect += 36;
                            break;
                        case GlobalVariable.RUNE_RAGE: critDmgEffect += 40;
                            break;
                        case GlobalVariable.RUNE_SWIFT: spdPEffect += 25;
                            break;
                        case GlobalVariable.RUNE_FOCUS: accurEffect += 60;
                            break;
                        case GlobalVariable.RUNE_GUARD: defPEffect += 45;
                            break;
                        case GlobalVariable.RUNE_ENDURE: resistEffect += 60;
                            break;
                        case GlobalVariable.RUNE_VIOLENT: turnEffect += 20;
                            break;
                        case GlobalVariable.RUNE_DESPAIR: stunEffect += 25;
                            break;
                        case GlobalVariable.RUNE_VAMPIRE: lifestealEffect += 35;
                            break;
                    }
                } else if (runeSetMap.get(i+1) >= 4) {
                    // The 4-piece sets (Fatal, Rage, Swift, Violent, Despair, Vampire) give the same
                    // bonus here as at six.
                    switch (i+1) {
                        // For 4 or 5 pieces the 2-piece sets count two pairs, e.g. Energy 15 twice
                        // is 30 and Blade 12 twice is 24.
                        case GlobalVariable.RUNE_ENERGY: hpPEffect += 30;
                            break;
                        case GlobalVariable.RUNE_FATAL: atkPEffect += 30;
                            break;
                        case GlobalVariable.RUNE_BLADE: critEffect += 24;
                            break;
                        case GlobalVariable.RUNE_RAGE: critDmgEffect += 40;
                            break;
                        case GlobalVariable.RUNE_SWIFT: spdPEffect += 25;
                            break;
                        case GlobalVariable.RUNE_FOCUS: accurEffect += 40;
                            break;
                        case GlobalVariable.RUNE_GUARD: defPEffect += 30;
                            break;
                        case GlobalVariable.RUNE_ENDURE: resistEffect += 40;
                            break;
                        case GlobalVariable.RUNE_VIOLENT: turnEffect += 20;
                            break;
                        case GlobalVariable.RUNE_DESPAIR: stunEffect += 25;
                            break;
                        case GlobalVariable.RUNE_VAMPIRE: lifestealEffect += 35;
                            break;
                    }
                } else if (runeSetMap.get(i+1) >= 2) {
                    // Only the 2-piece sets appear here; a 4-piece set with 2 or 3 runes adds
                    // nothing because it has no case.
                    switch (i+1) {
                        case GlobalVariable.RUNE_ENERGY: hpPEffect += 15;
                            break;
                        case GlobalVariable.RUNE_BLADE: critEffect += 12;
                            break;
                        case GlobalVariable.RUNE_FOCUS: accurEffect += 20;
                            break;
                        case GlobalVariable.RUNE_GUARD: defPEffect += 15;
                            break;
                        case GlobalVariable.RUNE_ENDURE: resistEffect += 20;
                            break;
                    }
                }
            }
        }

        // Calculate the final status of the unit
        finalHP = (GlobalVariable.getCurrentRuneCalHP()) * (hpPEffect + 100) / 100 + hpEffect;
        // Percent bonuses apply to the base stat only and the flat bonus is added after, with
        // integer division truncating. Example: base HP 10000, hpPEffect 45, hpEffect 1000 gives
        // 10000 * 145 / 100 + 1000 = 15500.
        finalAtk = (GlobalVariable.getCurrentRuneCalAtk()) * (atkPEffect + 100) / 100 + atkEffect;
        finalDef = (GlobalVariable.getCurrentRuneCalDef()) * (defPEffect + 100) / 100 + defEffect;
        finalSpd = (GlobalVariable.getCurrentRuneCalSpd()) * (spdPEffect + 100) / 100 + spdEffect;
        // Crit rate, crit damage and resistance start from fixed bases of 15, 50 and 15; accuracy,
        // stun, turn and lifesteal start from zero.
        finalCrit = critEffect + 15;
        finalCritDmg = critDmgEffect + 50;
        finalAccur = accurEffect;
        finalResist = resistEffect + 15;
        finalStun = stunEffect;
        finalTurn = turnEffect;
        finalLifesteal = lifestealEffect;

        // Define the TextView variables for final status display
        TextView textViewHp = (TextView)findViewById(R.id.TextView_runecal_detail_hp),
                textViewAtk = (TextView)findViewById(R.id.TextView_runecal_detail_atk),
                textViewDef = (TextView)findViewById(R.id.TextView_runecal_detail_def),
                textViewSpd = (TextView)findViewById(R.id.TextView_runecal_detail_spd),
                textViewCrit = (TextView)findViewById(R.id.TextView_runecal_detail_crit),
                textViewCritDmg = (TextView)findViewById(R.id.TextView_runecal_detail_crit_dmg),
                textViewAccur = (TextView)findViewById(R.id.TextView_runecal_detail_accur),
                textViewResist = (TextView)findViewById(R.id.TextView_runecal_detail_resist),
                textViewStun = (TextView)findViewById(R.id.TextView_runecal_detail_stun),
                textViewTurn = (TextView)findViewById(R.id.TextView_runecal_detail_turn),
                textViewLifesteal =  (TextView)findViewById(R.id.TextView_runecal_detail_lifesteal);

        // Display the final status
        textViewHp.setText("" + finalHP);
        // The empty-string concatenation passes a String; setText with a bare int would be taken
        // as a string resource id.
        textViewAtk.setText("" + finalAtk);
        textViewDef.setText("" + finalDef);
        textViewSpd.setText("" + finalSpd);
        textViewCrit.setText(finalCrit + "%");
        textViewCritDmg.setText(finalCritDmg + "%");
        textViewAccur.setText(finalAccur + "%");
        textViewResist.setText(finalResist + "%");
        textViewStun.setText(finalStun + "%");
        textViewTurn.setText(finalTurn + "%");
        textViewLifesteal.setText(finalLifesteal + "%");

        // Define the TextView variables for final effect of rune display
        TextView textViewHpEff = (TextView)findViewById(R.id.TextView_runecal_detail_hp_effect),
                textViewHpPEff = (TextView)findViewById(R.id.TextView_runecal_detail_hpP_effect),
                textViewAtkEff = (TextView)findViewById(R.id.TextView_runecal_detail_atk_effect),
                textViewAtkPEff = (TextView)findViewById(R.id.TextView_runecal_detail_atkP_effect),
                textViewDefEff = (TextView)findViewById(R.id.TextView_runecal_detail_def_effect),
                textViewDefPEff = (TextView)findViewById(R.id.TextView_runecal_detail_defP_effect),
                textViewSpdEff = (TextView)findViewById(R.id.TextView_runecal_detail_spd_effect),
                textViewSpdPEff = (TextView)findViewById(R.id.TextView_runecal_detail_spdP_effect),
                textViewCritEff = (TextView)findViewById(R.id.TextView_runecal_detail_crit_effect),
                textViewCritDmgEff = (TextView)findViewById(R.id.TextView_runecal_detail_crit_dmg_effect),
                textViewAccurEff = (TextView)findViewById(R.id.TextView_runecal_detail_accur_effect),
                textViewResistEff = (TextView)findViewById(R.id.TextView_runecal_detail_resist_effect),
                textViewStunEff = (TextView)findViewById(R.id.TextView_runecal_detail_stun_effect),
                textViewTurnEff = (TextView)findViewById(R.id.TextView_runecal_detail_turn_effect),
                textViewLifestealEff =  (TextView)findViewById(R.id.TextView_runecal_detail_lifesteal_effect);

        // Display the effect of rune
        textViewHpEff.setText("+" + hpEffect);
        // The "+" prefix is shown even when a total is 0, so every row reads as a bonus.
        textViewHpPEff.setText("+" + hpPEffect + "%");
        textViewAtkEff.setText("+" + atkEffect);
        textViewAtkPEff.setText("+" + atkPEffect + "%");
        textViewDefEff.setText("+" + defEffect);
        textViewDefPEff.setText("+" + defPEffect + "%");
        textViewSpdEff.setText("+" + spdEffect);
        textViewSpdPEff.setText("+" + spdPEffect + "%");
        textViewCritEff.setText("+" + critEffect + "%");
        textViewCritDmgEff.setText("+" + critDmgEffect + "%");
        textViewAccurEff.setText("+" + accurEffect + "%");
        textViewResistEff.setText("+" + resistEffect + "%");
        textViewStunEff.setText("+" + stunEffect + "%");
        textViewTurnEff.setText("+" + turnEffect + "%");
        textViewLifestealEff.setText("+" + lifestealEffect + "%");

        // Change the color of effect of rune display when corresponding effect is greater than zero
        changeTextColor(textViewHpEff, hpEffect);
        // Only positive totals are recolored; zero rows keep the layout's own text color.
        changeTextColor(textViewHpPEff, hpPEffect);
        changeTextColor(textViewAtkEff, atkEffect);
        changeTextColor(textViewAtkPEff, atkPEffect);
        changeTextColor(textViewDefEff, defEffect);
        changeTextColor(textViewDefPEff, defPEffect);
        changeTextColor(textViewSpdEff, spdEffect);
        changeTextColor(textViewSpdPEff, spdPEffect);
        changeTextColor(textViewCritEff, critEffect);
        changeTextColor(textViewCritDmgEff, critDmgEffect);
        changeTextColor(textViewAccurEff, accurEffect);
        changeTextColor(textViewResistEff, resistEffect);
        changeTextColor(textViewStunEff, stunEffect);
        changeTextColor(textViewTurnEff, turnEffect);
        changeTextColor(textViewLifestealEff, lifestealEffect);

        // Calculate real critDmg
        calRealCritDmg(200);
        // calRealCritDmg(200) has already filled the damage rows for a defense of 200 before the
        // user touches the bar.
        SeekBar seekBar = (SeekBar)findViewById(R.id.SeekBar_runecal_enemy_def);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int seekbarProgress, boolean b) {
                // The bar's progress is used directly as the enemy defense value, and the damage
                // rows are recalculated on every change, including changes made in code.
                calRealCritDmg(seekbarProgress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Advertisement
        AdView ad = (AdView) findViewById(R.id.AdView_runecal_detail);
        // A default request with no targeting options; loading happens once per onCreate.
        AdRequest adRequest = new AdRequest.Builder().build();
        ad.loadAd(adRequest);
    }

    /**
     * Applies the theme green only when effect is above zero and never resets the color, so it
     * relies on each view being colored once.
     */
    private void changeTextColor(TextView textview, int effect) {
        if (effect > 0)
            textview.setTextColor(getResources().getColor(R.color.theme_green));
    }

    /**
     * Uses the final stats from onCreate to show normal, crit and crit-weighted average damage
     * after subtracting enemyDef, plus the normal hit and the crit's extra damage as percentages
     * of finalAtk.
     */
    private void calRealCritDmg(int enemyDef)
    {
        // Crit chance is capped at 100 when weighting the average. Example: finalAtk 1000,
        // enemyDef 200, finalCritDmg 150, finalCrit 60 gives normal 800, crit 800 * 250 / 100 =
        // 2000, average (40 * 800 + 60 * 2000) / 100 = 1520, normal percent 80 and crit extra
        // percent 1200 / 1000 * 100 = 120.
        int realNormalAtk = finalAtk - enemyDef,
                realCritAtk = (finalAtk - enemyDef) * (finalCritDmg + 100) / 100,
                averageAtk = ((100 - Math.min(finalCrit, 100)) * realNormalAtk + Math.min(finalCrit, 100) * realCritAtk) / 100,
                atkDiff = realCritAtk - realNormalAtk,
                realNormalAtkP = (int)(((float)realNormalAtk / finalAtk) * 100),
                realCritAtkP= (int)(((float)atkDiff / finalAtk) * 100);
        // The views are looked up again on each call rather than kept in fields.
        TextView textViewEnemyDef = (TextView)findViewById(R.id.TextView_runecal_enemy_def),
                textViewNormalAtk = (TextView)findViewById(R.id.TextView_runecal_normal_atk_dmg),
                textViewCritAtk = (TextView)findViewById(R.id.TextView_runecal_crit_atk_dmg),
                textViewAverageAtk = (TextView)findViewById(R.id.TextView_runecal_average_atk_dmg),
                textViewNormalAtkP = (TextView)findViewById(R.id.TextView_runecal_normal_atk_dmgP),
                textViewCritAtkP = (TextView)findViewById(R.id.TextView_runecal_crit_atk_dmgP);

        // The chosen defense is shown whatever the outcome below.
        textViewEnemyDef.setText("" + enemyDef);

        // When defense meets or exceeds attack the computed values are not shown and every damage
        // row reads zero instead of a negative number.
        if (finalAtk > enemyDef) {
            textViewNormalAtk.setText("" + realNormalAtk);
            textViewCritAtk.setText("" + realCritAtk);
            textViewAverageAtk.setText("" + averageAtk);
            textViewNormalAtkP.setText(realNormalAtkP + "%");
            textViewCritAtkP.setText(realCritAtkP + "%");
        } else {
            textViewNormalAtk.setText("0");
            textViewCritAtk.setText("0");
            textViewAverageAtk.setText("0");
            textViewNormalAtkP.setText("0%");
            textViewCritAtkP.setText("0%");
        }
    }

    /**
     * Inflates the detail screen's menu and keeps the superclass's return value.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_runecal_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home item goes through onBackPressed so it gets the same return
        // animation as the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the return animation replaces the default transition
        // of the finishing activity.
        overridePendingTransition(R.anim.anim_return_enter, R.anim.anim_return_exit);
    }
}
