/*
 * Collects rune calculator input: six rune slots, each with a set, a star grade and a power level,
 * plus a main attribute for slots 2, 4 and 6, and four base stats. Each picker opens a
 * single-choice dialog. The chosen row index is turned into a numeric code, stored through
 * GlobalVariable setters, and shown in the layout. The calculate button checks that all four stat
 * fields are filled and all six set codes are nonzero, stores the stats, and starts
 * RuneCalDetailActivity with a plain Intent. The choices therefore reach the next screen only
 * through GlobalVariable state. onCreateView must run before any picker, because it fills runeList
 * and builds the text lists the dialogs read.
 */
package ixnoto.swg_android.contentFragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import ixnoto.swg_android.R;
import ixnoto.swg_android.contentActivity.RuneCalDetailActivity;
import ixnoto.swg_android.customObject.adapter.RuneCalAlertListRuneAdapter;
import ixnoto.swg_android.customObject.adapter.RuneCalAlertListTextAdapter;
import ixnoto.swg_android.customObject.object.RuneCalAlertRuneCellObject;
import ixnoto.swg_android.general.GlobalVariable;

public class RuneCalFragment extends Fragment {

    /**
     * Root view inflated in onCreateView. clickRune finds each slot's ImageView through this
     * field, because the image is not inside the clicked label.
     */
    private View view;

    /**
     * Shared by all six rune-set dialogs. It is created once, over the same runeList instance that
     * fillRuneArray then fills.
     */
    private RuneCalAlertListRuneAdapter alertAdapter;

    /**
     * Reassigned every time a star, attribute or power dialog opens, so it holds whichever text
     * list was shown last.
     */
    private RuneCalAlertListTextAdapter alertTextAdapter;

    /**
     * Entries in dialog row order. A row index here becomes the stored set code by adding one,
     * which keeps 0 free to mean no set chosen.
     */
    private List<RuneCalAlertRuneCellObject> runeList = new ArrayList<>();

    /**
     * Dialog row texts. Their order matters, because the click handlers turn row indexes into
     * stored codes with arithmetic, not by looking the text up.
     */
    private String[] starList, attrList2, attrList4, attrList6, powerList;

    /**
     * Inflates the layout, fills runeList, builds the four text lists, then wires every picker and
     * the calculate button before returning the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_runecal, container, false);

        // The adapter is created before fillRuneArray runs, so it receives the list object while
        // it is still empty.
        alertAdapter = new RuneCalAlertListRuneAdapter(getActivity(), runeList);

        fillRuneArray();

        // Runs from the highest star grade down to the lowest. clickStarText relies on this
        // descending order when it converts a row into a star value.
        starList = new String[] {getResources().getString(R.string.rune_cal_star_6), getResources().getString(R.string.rune_cal_star_5), getResources().getString(R.string.rune_cal_star_4),
                getResources().getString(R.string.rune_cal_star_3), getResources().getString(R.string.rune_cal_star_2), getResources().getString(R.string.rune_cal_star_1)};
        // Seven options, stored as codes 0 to 6 with no offset, so the last row (speed) gets code
        // 6.
        attrList2 = new String[] {getResources().getString(R.string.rune_attr_hp), getResources().getString(R.string.rune_attr_hp_p), getResources().getString(R.string.rune_attr_atk), getResources().getString(R.string.rune_attr_atk_p),
                getResources().getString(R.string.rune_attr_def), getResources().getString(R.string.rune_attr_def_p), getResources().getString(R.string.rune_attr_spd)};
        // The first six rows share codes 0 to 5 with attrList2. Rows 6 and 7 are shifted to codes
        // 7 and 8, so they do not collide with slot 2's code 6.
        attrList4 = new String[] {getResources().getString(R.string.rune_attr_hp), getResources().getString(R.string.rune_attr_hp_p), getResources().getString(R.string.rune_attr_atk), getResources().getString(R.string.rune_attr_atk_p),
                getResources().getString(R.string.rune_attr_def), getResources().getString(R.string.rune_attr_def_p), getResources().getString(R.string.rune_attr_crit), getResources().getString(R.string.rune_attr_crit_dmg)};
        // Same first six rows as the other lists. Rows 6 and 7 are shifted to codes 9 and 10,
        // giving the three slot lists one combined code space from 0 to 10.
        attrList6 = new String[] {getResources().getString(R.string.rune_attr_hp), getResources().getString(R.string.rune_attr_hp_p), getResources().getString(R.string.rune_attr_atk), getResources().getString(R.string.rune_attr_atk_p),
                getResources().getString(R.string.rune_attr_def), getResources().getString(R.string.rune_attr_def_p), getResources().getString(R.string.rune_attr_accur), getResources().getString(R.string.rune_attr_resist)};
        // Sixteen levels in descending order, so a row index p stands for power 15 - p.
        powerList = new String[] {"+15", "+14", "+13", "+12", "+11", "+10", "+9", "+8", "+7", "+6", "+5", "+4", "+3", "+2", "+1", "+0"};


        // The six set labels share clickRune. Each passes its own TextView, so clickRune can tell
        // the slot from the view id.
        final TextView textViewRuneCalR1Rune = (TextView)view.findViewById(R.id.TextView_runecal_r1_rune);
        textViewRuneCalR1Rune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickRune(textViewRuneCalR1Rune);
            }
        });

        final TextView textViewRuneCalR2Rune = (TextView)view.findViewById(R.id.TextView_runecal_r2_rune);
        textViewRuneCalR2Rune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickRune(textViewRuneCalR2Rune);
            }
        });

        final TextView textViewRuneCalR3Rune = (TextView)view.findViewById(R.id.TextView_runecal_r3_rune);
        textViewRuneCalR3Rune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickRune(textViewRuneCalR3Rune);
            }
        });

        final TextView textViewRuneCalR4Rune = (TextView)view.findViewById(R.id.TextView_runecal_r4_rune);
        textViewRuneCalR4Rune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickRune(textViewRuneCalR4Rune);
            }
        });

        final TextView textViewRuneCalR5Rune = (TextView)view.findViewById(R.id.TextView_runecal_r5_rune);
        textViewRuneCalR5Rune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickRune(textViewRuneCalR5Rune);
            }
        });

        final TextView textViewRuneCalR6Rune = (TextView)view.findViewById(R.id.TextView_runecal_r6_rune);
        textViewRuneCalR6Rune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickRune(textViewRuneCalR6Rune);
            }
        });

        // Every one of the six slots gets a star picker, wired the same way through clickStarText.
        final LinearLayout linearLayoutRuneCalR1Star = (LinearLayout)view.findViewById(R.id.LinearLayout_runecal_r1_star);
        linearLayoutRuneCalR1Star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickStarText(linearLayoutRuneCalR1Star);
            }
        });

        final LinearLayout linearLayoutRuneCalR2Star = (LinearLayout)view.findViewById(R.id.LinearLayout_runecal_r2_star);
        linearLayoutRuneCalR2Star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickStarText(linearLayoutRuneCalR2Star);
            }
        });

        final LinearLayout linearLayoutRuneCalR3Star = (LinearLayout)view.findViewById(R.id.LinearLayout_runecal_r3_star);
        linearLayoutRuneCalR3Star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickStarText(linearLayoutRuneCalR3Star);
            }
        });

        final LinearLayout linearLayoutRuneCalR4Star = (LinearLayout)view.findViewById(R.id.LinearLayout_runecal_r4_star);
        linearLayoutRuneCalR4Star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickStarText(linearLayoutRuneCalR4Star);
            }
        });

        final LinearLayout linearLayoutRuneCalR5Star = (LinearLayout)view.findViewById(R.id.LinearLayout_runecal_r5_star);
        linearLayoutRuneCalR5Star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickStarText(linearLayoutRuneCalR5Star);
            }
        });

        final LinearLayout linearLayoutRuneCalR6Star = (LinearLayout)view.findViewById(R.id.LinearLayout_runecal_r6_star);
        linearLayoutRuneCalR6Star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickStarText(linearLayoutRuneCalR6Star);
            }
        });

        // Only slots 2, 4 and 6 have an attribute picker. Each row's id selects its option list
        // inside clickAttrText.
        final LinearLayout linearLayoutRuneCalR2Attr = (LinearLayout)view.findViewById(R.id.LinearLayout_runecal_r2_attr);
        linearLayoutRuneCalR2Attr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickAttrText(linearLayoutRuneCalR2Attr);
            }
        });

        final LinearLayout linearLayoutRuneCalR4Attr = (LinearLayout)view.findViewById(R.id.LinearLayout_runecal_r4_attr);
        linearLayoutRuneCalR4Attr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickAttrText(linearLayoutRuneCalR4Attr);
            }
        });

        final LinearLayout linearLayoutRuneCalR6Attr = (LinearLayout)view.findViewById(R.id.LinearLayout_runecal_r6_attr);
        linearLayoutRuneCalR6Attr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickAttrText(linearLayoutRuneCalR6Attr);
            }
        });

        // Power pickers for all six slots. The clicked row is passed so the handler can find its
        // label.
        final LinearLayout linearLayoutRuneCalR1Power = (LinearLayout)view.findViewById(R.id.LinearLayout_runecal_r1_power);
        linearLayoutRuneCalR1Power.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPowerText(linearLayoutRuneCalR1Power);
            }
        });

        final LinearLayout linearLayoutRuneCalR2Power = (LinearLayout)view.findViewById(R.id.LinearLayout_runecal_r2_power);
        linearLayoutRuneCalR2Power.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPowerText(linearLayoutRuneCalR2Power);
            }
        });

        final LinearLayout linearLayoutRuneCalR3Power = (LinearLayout)view.findViewById(R.id.LinearLayout_runecal_r3_power);
        linearLayoutRuneCalR3Power.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPowerText(linearLayoutRuneCalR3Power);
            }
        });

        final LinearLayout linearLayoutRuneCalR4Power = (LinearLayout)view.findViewById(R.id.LinearLayout_runecal_r4_power);
        linearLayoutRuneCalR4Power.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPowerText(linearLayoutRuneCalR4Power);
            }
        });

        final LinearLayout linearLayoutRuneCalR5Power = (LinearLayout)view.findViewById(R.id.LinearLayout_runecal_r5_power);
        linearLayoutRuneCalR5Power.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPowerText(linearLayoutRuneCalR5Power);
            }
        });

        final LinearLayout linearLayoutRuneCalR6Power = (LinearLayout)view.findViewById(R.id.LinearLayout_runecal_r6_power);
        linearLayoutRuneCalR6Power.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPowerText(linearLayoutRuneCalR6Power);
            }
        });

        // These four fields are read only when the calculate button is pressed, not as the user
        // types.
        final EditText EditTextHp = (EditText)view.findViewById(R.id.EditText_runecal_hp);
        final EditText EditTextAtk = (EditText)view.findViewById(R.id.EditText_runecal_atk);
        final EditText EditTextDef = (EditText)view.findViewById(R.id.EditText_runecal_def);
        final EditText EditTextSpd = (EditText)view.findViewById(R.id.EditText_runecal_spd);

        final TextView BtnCal = (TextView)view.findViewById(R.id.Btn_runecal_cal);
        BtnCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only checks that each field is nonempty. Parsing happens after this check and
                // after the set check.
                if (!EditTextHp.getText().toString().equals("") && !EditTextAtk.getText().toString().equals("") && !EditTextDef.getText().toString().equals("") && !EditTextSpd.getText().toString().equals("")) {
                    // A set code of 0 means the slot was never picked, because clickRune stores
                    // position + 1. Star, power and attribute choices are not checked here.
                    if (GlobalVariable.getCurrentRune1() != 0 && GlobalVariable.getCurrentRune2() != 0 && GlobalVariable.getCurrentRune3() != 0 && GlobalVariable.getCurrentRune4() != 0 && GlobalVariable.getCurrentRune5() != 0 && GlobalVariable.getCurrentRune6() != 0) {
                        // The stats go into GlobalVariable because the Intent below carries no
                        // extras.
                        GlobalVariable.setCurrentRuneCalHP(Integer.parseInt(EditTextHp.getText().toString()));
                        GlobalVariable.setCurrentRuneCalAtk(Integer.parseInt(EditTextAtk.getText().toString()));
                        GlobalVariable.setCurrentRuneCalDef(Integer.parseInt(EditTextDef.getText().toString()));
                        GlobalVariable.setCurrentRuneCalSpd(Integer.parseInt(EditTextSpd.getText().toString()));

                        Intent intent = new Intent(getActivity(), RuneCalDetailActivity.class);
                        startActivity(intent);
                        // Called right after startActivity so the custom enter and exit animations
                        // replace the default transition.
                        getActivity().overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
                    } else {
                        // Reached when all fields are filled but at least one slot has no set
                        // chosen.
                        Toast.makeText(getActivity(), getResources().getString(R.string.error_runecal_rune_empty), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Empty fields are checked first, so this message wins when both fields and
                    // sets are missing.
                    Toast.makeText(getActivity(), getResources().getString(R.string.error_runecal_editText_empty), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Loads a banner into the layout's AdView with a default request. The result does not
        // affect the calculator.
        AdView adView = (AdView) view.findViewById(R.id.AdView_runecal);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        return view;
    }

    /**
     * Shows the set list in a single-choice dialog. Picking a row records the set code for the
     * slot that matches the clicked label, updates its text and background, and sets the slot
     * image.
     */
    public void clickRune(final TextView textView) {
        AlertDialog.Builder runeListAlert = new AlertDialog.Builder(getActivity());

        // -1 means no row starts checked, so a previous pick for this slot is not highlighted when
        // the dialog reopens.
        runeListAlert.setSingleChoiceItems(alertAdapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {

                // The clicked label's id picks the slot. An id with no matching case stores
                // nothing, but the dialog is still dismissed.
                switch (textView.getId()) {
                    case R.id.TextView_runecal_r1_rune:
                        // Converts the row to a 1-based code. For example, row 0 (first entry of
                        // runeList) stores 1 and row 10 stores 11, so 0 keeps meaning unset.
                        GlobalVariable.setCurrentRune1(position + 1);

                        // Shows the chosen set's name and swaps the background, which visually
                        // marks the slot as filled.
                        textView.setText(runeList.get(position).getRuneName());
                        textView.setBackgroundResource(R.drawable.btn_bg_white);

                        // Looked up on the fragment root, because the slot image is not a child of
                        // the clicked TextView.
                        ImageView runeImageView = (ImageView)view.findViewById(R.id.ImageView_runecal_r1_rune);
                        runeImageView.setImageResource(runeList.get(position).getRunePic());

                        Log.i("runecal", "rune1 is pressed");
                        break;
                    case R.id.TextView_runecal_r2_rune:
                        GlobalVariable.setCurrentRune2(position + 1);

                        textView.setText(runeList.get(position).getRuneName());
                        textView.setBackgroundResource(R.drawable.btn_bg_white);

                        runeImageView = (ImageView)view.findViewById(R.id.ImageView_runecal_r2_rune);
                        runeImageView.setImageResource(runeList.get(position).getRunePic());

                        Log.i("runecal", "rune2 is pressed");
                        break;
                    case R.id.TextView_runecal_r3_rune:
                        GlobalVariable.setCurrentRune3(position + 1);

                        textView.setText(runeList.get(position).getRuneName());
                        textView.setBackgroundResource(R.drawable.btn_bg_white);

                        runeImageView = (ImageView)view.findViewById(R.id.ImageView_runecal_r3_rune);
                        runeImageView.setImageResource(runeList.get(position).getRunePic());

                        Log.i("runecal", "rune3 is pressed");
                        break;
                    case R.id.TextView_runecal_r4_rune:
                        GlobalVariable.setCurrentRune4(position + 1);

                        textView.setText(runeList.get(position).getRuneName());
                        textView.setBackgroundResource(R.drawable.btn_bg_white);

                        runeImageView = (ImageView)view.findViewById(R.id.ImageView_runecal_r4_rune);
                        runeImageView.setImageResource(runeList.get(position).getRunePic());

                        Log.i("runecal", "rune4 is pressed");
                        break;
                    case R.id.TextView_runecal_r5_rune:
                        GlobalVariable.setCurrentRune5(position + 1);

                        textView.setText(runeList.get(position).getRuneName());
                        textView.setBackgroundResource(R.drawable.btn_bg_white);

                        runeImageView = (ImageView)view.findViewById(R.id.ImageView_runecal_r5_rune);
                        runeImageView.setImageResource(runeList.get(position).getRunePic());

                        Log.i("runecal", "rune5 is pressed");
                        break;
                    case R.id.TextView_runecal_r6_rune:
                        GlobalVariable.setCurrentRune6(position + 1);

                        textView.setText(runeList.get(position).getRuneName());
                        textView.setBackgroundResource(R.drawable.btn_bg_white);

                        runeImageView = (ImageView)view.findViewById(R.id.ImageView_runecal_r6_rune);
                        runeImageView.setImageResource(runeList.get(position).getRunePic());

                        Log.i("runecal", "rune6 is pressed");
                        break;
                }

                // A single-choice dialog without buttons stays open after a selection, so each
                // pick closes it explicitly.
                dialog.dismiss();
            }
        });

        runeListAlert.show();
    }

    /**
     * The parameter named view hides the field of the same name. Lookups in this method search
     * inside the clicked row, so each star TextView must be a descendant of its LinearLayout.
     */
    public void clickStarText(final LinearLayout view) {
        AlertDialog.Builder starListAlert = new AlertDialog.Builder(getActivity());

        // A fresh adapter over starList is built each time and stored in the shared field.
        alertTextAdapter = new RuneCalAlertListTextAdapter(getActivity(), starList);

        starListAlert.setSingleChoiceItems(alertTextAdapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {

                TextView textView;

                switch (view.getId()) {
                    case R.id.LinearLayout_runecal_r1_star:
                        // Stores a zero-based star value from the descending list. Row 0 (the
                        // first, highest entry) stores 6 - 0 - 1 = 5, and row 5 (the lowest)
                        // stores 0.
                        GlobalVariable.setCurrentRuneStar1(6-position-1);

                        textView = (TextView)view.findViewById(R.id.TextView_runecal_r1_star);
                        // The label shows the same list entry the user tapped, so the text always
                        // matches the stored code.
                        textView.setText(starList[position]);

                        Log.i("runecal", "star1 is pressed");
                        break;
                    case R.id.LinearLayout_runecal_r2_star:
                        GlobalVariable.setCurrentRuneStar2(6-position-1);

                        textView = (TextView)view.findViewById(R.id.TextView_runecal_r2_star);
                        textView.setText(starList[position]);

                        Log.i("runecal", "star2 is pressed");
                        break;
                    case R.id.LinearLayout_runecal_r3_star:
                        GlobalVariable.setCurrentRuneStar3(6-position-1);

                        textView = (TextView)view.findViewById(R.id.TextView_runecal_r3_star);
                        textView.setText(starList[position]);

                        Log.i("runecal", "star3 is pressed");
                        break;
                    case R.id.LinearLayout_runecal_r4_star:
                        GlobalVariable.setCurrentRuneStar4(6-position-1);

                        textView = (TextView)view.findViewById(R.id.TextView_runecal_r4_star);
                        textView.setText(starList[position]);

                        Log.i("runecal", "star4 is pressed");
                        break;
                    case R.id.LinearLayout_runecal_r5_star:
                        GlobalVariable.setCurrentRuneStar5(6-position-1);

                        textView = (TextView)view.findViewById(R.id.TextView_runecal_r5_star);
                        textView.setText(starList[position]);

                        Log.i("runecal", "star5 is pressed");
                        break;
                    case R.id.LinearLayout_runecal_r6_star:
                        GlobalVariable.setCurrentRuneStar6(6-position-1);

                        textView = (TextView)view.findViewById(R.id.TextView_runecal_r6_star);
                        textView.setText(starList[position]);

                        Log.i("runecal", "star6 is pressed");
                        break;
                }

                // Closes the dialog after any pick, including one whose slot id matched no case.
                dialog.dismiss();
            }
        });

        starListAlert.show();
    }

    /**
     * Chooses the option list by slot id, then shows it in a single-choice dialog. The picked row
     * is mapped into the shared 0 to 10 attribute code space and written to that slot.
     */
    public void clickAttrText(final LinearLayout view) {
        AlertDialog.Builder attrListAlert = new AlertDialog.Builder(getActivity());

        // The adapter must be chosen before the dialog is built. For an id outside these three
        // cases, the adapter from the previous dialog would be reused.
        switch (view.getId()) {
            case R.id.LinearLayout_runecal_r2_attr:
                alertTextAdapter = new RuneCalAlertListTextAdapter(getActivity(), attrList2);
                break;
            case R.id.LinearLayout_runecal_r4_attr:
                alertTextAdapter = new RuneCalAlertListTextAdapter(getActivity(), attrList4);
                break;
            case R.id.LinearLayout_runecal_r6_attr:
                alertTextAdapter = new RuneCalAlertListTextAdapter(getActivity(), attrList6);
                break;
        }

        attrListAlert.setSingleChoiceItems(alertTextAdapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {

                TextView textView;

                switch (view.getId()) {
                    case R.id.LinearLayout_runecal_r2_attr:
                        // Slot 2 stores the row as is, so its seven options become codes 0 to 6.
                        GlobalVariable.setCurrentRuneAttr2(position);

                        textView = (TextView)view.findViewById(R.id.TextView_runecal_r2_attr);
                        textView.setText(attrList2[position]);

                        Log.i("runecal", "attr2 is pressed");
                        break;
                    case R.id.LinearLayout_runecal_r4_attr:
                        // Rows 0 to 5 keep their index. Rows 6 and 7 add one and become 7 and 8;
                        // for example, row 7 (the last entry of attrList4) stores 8.
                        if (position > 5) {
                            GlobalVariable.setCurrentRuneAttr4(position + 1);
                        } else {
                            GlobalVariable.setCurrentRuneAttr4(position);
                        }

                        textView = (TextView)view.findViewById(R.id.TextView_runecal_r4_attr);
                        textView.setText(attrList4[position]);

                        Log.i("runecal", "attr4 is pressed");
                        break;
                    case R.id.LinearLayout_runecal_r6_attr:
                        // Rows 0 to 5 keep their index. Rows 6 and 7 add three and become 9 and
                        // 10; for example, row 6 (the first entry past the shared six) stores 9.
                        if (position > 5) {
                            GlobalVariable.setCurrentRuneAttr6(position + 3);
                        } else {
                            GlobalVariable.setCurrentRuneAttr6(position);
                        }

                        textView = (TextView)view.findViewById(R.id.TextView_runecal_r6_attr);
                        // The label reads the slot's own list, so it uses the same row index the
                        // dialog showed.
                        textView.setText(attrList6[position]);

                        Log.i("runecal", "attr6 is pressed");
                        break;
                }

                dialog.dismiss();
            }
        });

        attrListAlert.show();
    }

    /**
     * Shows the sixteen power levels and records the chosen level for the slot that matches the
     * clicked row. The label is updated from the same list entry.
     */
    public void clickPowerText(final LinearLayout view) {
        AlertDialog.Builder powerListAlert = new AlertDialog.Builder(getActivity());

        // A new adapter over powerList replaces the shared one each time this dialog opens.
        alertTextAdapter = new RuneCalAlertListTextAdapter(getActivity(), powerList);

        powerListAlert.setSingleChoiceItems(alertTextAdapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {

                TextView textView;

                switch (view.getId()) {
                    case R.id.LinearLayout_runecal_r1_power:
                        // Undoes the descending order of powerList. Row 0 ("+15") stores 15, row 3
                        // ("+12") stores 12, and row 15 ("+0") stores 0.
                        GlobalVariable.setCurrentRunePower1(15-position);

                        textView = (TextView)view.findViewById(R.id.TextView_runecal_r1_power);
                        // The text is found inside the clicked row, as in clickStarText, so the
                        // power TextView must sit within its LinearLayout.
                        textView.setText(powerList[position]);

                        Log.i("runecal", "star1 is pressed");
                        break;
                    case R.id.LinearLayout_runecal_r2_power:
                        GlobalVariable.setCurrentRunePower2(15-position);

                        textView = (TextView)view.findViewById(R.id.TextView_runecal_r2_power);
                        textView.setText(powerList[position]);

                        Log.i("runecal", "star1 is pressed");
                        break;
                    case R.id.LinearLayout_runecal_r3_power:
                        GlobalVariable.setCurrentRunePower3(15-position);

                        textView = (TextView)view.findViewById(R.id.TextView_runecal_r3_power);
                        textView.setText(powerList[position]);

                        Log.i("runecal", "star1 is pressed");
                        break;
                    case R.id.LinearLayout_runecal_r4_power:
                        GlobalVariable.setCurrentRunePower4(15-position);

                        textView = (TextView)view.findViewById(R.id.TextView_runecal_r4_power);
                        textView.setText(powerList[position]);

                        Log.i("runecal", "star1 is pressed");
                        break;
                    case R.id.LinearLayout_runecal_r5_power:
                        GlobalVariable.setCurrentRunePower5(15-position);

                        textView = (TextView)view.findViewById(R.id.TextView_runecal_r5_power);
                        textView.setText(powerList[position]);

                        Log.i("runecal", "star1 is pressed");
                        break;
                    case R.id.LinearLayout_runecal_r6_power:
                        GlobalVariable.setCurrentRunePower6(15-position);

                        textView = (TextView)view.findViewById(R.id.TextView_runecal_r6_power);
                        textView.setText(powerList[position]);

                        Log.i("runecal", "star1 is pressed");
                        break;
                }

                // Dismissed for every pick, so the dialog never stays open waiting for a second
                // choice.
                dialog.dismiss();
            }
        });

        powerListAlert.show();
    }

    /**
     * Builds the rune entries from parallel drawable and string arrays, replacing what runeList
     * held with them in array order.
     */
    private void fillRuneArray() {
        // Clearing first means repeated calls, for example when onCreateView runs again, leave
        // exactly one entry per set instead of appending duplicates.
        runeList.clear();
        // Parallel arrays: index i pairs a picture with a name. Their order fixes the set codes,
        // since clickRune stores index + 1.
        int[] runePicArray = {R.drawable.rune_energy, R.drawable.rune_fatal, R.drawable.rune_blade,
                R.drawable.rune_rage, R.drawable.rune_swift, R.drawable.rune_focus, R.drawable.rune_guard,
                R.drawable.rune_endure, R.drawable.rune_violent, R.drawable.rune_despair, R.drawable.rune_vampire};
        String[] runeSetArray = {getResources().getString(R.string.rune_set_energy), getResources().getString(R.string.rune_set_fatal), getResources().getString(R.string.rune_set_blade), getResources().getString(R.string.rune_set_rage), getResources().getString(R.string.rune_set_swift), getResources().getString(R.string.rune_set_focus),
                getResources().getString(R.string.rune_set_guard), getResources().getString(R.string.rune_set_endure), getResources().getString(R.string.rune_set_violent), getResources().getString(R.string.rune_set_despair), getResources().getString(R.string.rune_set_vampire)};

        // The loop is bounded by the picture array's length, so the name array must be at least as
        // long to avoid an index error.
        for (int i=0; i < runePicArray.length; i++) {
            // Each cell object joins one drawable id with its display name. clickRune reads both
            // back by row position.
            RuneCalAlertRuneCellObject runeObj = new RuneCalAlertRuneCellObject(runePicArray[i], runeSetArray[i]);
            runeList.add(runeObj);
        }
    }

}
