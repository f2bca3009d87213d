/*
 * Shows a monster's full-level growth stats as a six-row grid, with one row per star and one
 * column each for Hp, Atk, Def and Spd, plus two buttons that open an email draft to support. All
 * data comes from GlobalVariable.getCurrentMonster(), which is read when the view is built and
 * read again on each button click. onCreateView first fills rows from the monster's own star and
 * current stats, then overwrites rows from its growth list, so growth entries replace both the
 * current-stat row and the placeholder rows. Both buttons build a subject and a body and pass them
 * to sendMail.
 */
package ixnoto.swg_android.contentFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ixnoto.swg_android.R;
import ixnoto.swg_android.customObject.object.MonsterDetailGrowthObject;
import ixnoto.swg_android.general.GlobalVariable;

/**
 * Holds no fields or arguments, so the shared current monster must be set before this fragment's
 * view is created.
 */
public class MonsterDetailGrowthFragment extends Fragment {
    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one has
     * to stay.
     */
    public MonsterDetailGrowthFragment() {
    }

    /**
     * Passes no Bundle, so a re-created fragment depends on GlobalVariable still holding the same
     * current monster.
     */
    public static final MonsterDetailGrowthFragment newInstance() {
        return new MonsterDetailGrowthFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monster_detail_growth, container, false);
        // The star is stored as a string, and a value that is not a plain integer makes parseInt
        // throw NumberFormatException before any view is filled.
        int monsterStar = Integer.parseInt(GlobalVariable.getCurrentMonster().getMonsterStar());
        Log.i("monsterStar", GlobalVariable.getCurrentMonster().getMonsterStar());

        TextView textViewS1hp = (TextView) view.findViewById(R.id.TextView_monster_detail_guide_growth_s1_hp);
        TextView textViewS1atk = (TextView) view.findViewById(R.id.TextView_monster_detail_guide_growth_s1_atk);
        TextView textViewS1def = (TextView) view.findViewById(R.id.TextView_monster_detail_guide_growth_s1_def);
        TextView textViewS1spd = (TextView) view.findViewById(R.id.TextView_monster_detail_guide_growth_s1_spd);
        TextView textViewS2hp = (TextView) view.findViewById(R.id.TextView_monster_detail_guide_growth_s2_hp);
        TextView textViewS2atk = (TextView) view.findViewById(R.id.TextView_monster_detail_guide_growth_s2_atk);
        TextView textViewS2def = (TextView) view.findViewById(R.id.TextView_monster_detail_guide_growth_s2_def);
        TextView textViewS2spd = (TextView) view.findViewById(R.id.TextView_monster_detail_guide_growth_s2_spd);
        TextView textViewS3hp = (TextView) view.findViewById(R.id.TextView_monster_detail_guide_growth_s3_hp);
        TextView textViewS3atk = (TextView) view.findViewById(R.id.TextView_monster_detail_guide_growth_s3_atk);
        TextView textViewS3def = (TextView) view.findViewById(R.id.TextView_monster_detail_guide_growth_s3_def);
        TextView textViewS3spd = (TextView) view.findViewById(R.id.TextView_monster_detail_guide_growth_s3_spd);
        TextView textViewS4hp = (TextView) view.findViewById(R.id.TextView_monster_detail_guide_growth_s4_hp);
        TextView textViewS4atk = (TextView) view.findViewById(R.id.TextView_monster_detail_guide_growth_s4_atk);
        TextView textViewS4def = (TextView) view.findViewById(R.id.TextView_monster_detail_guide_growth_s4_def);
        TextView textViewS4spd = (TextView) view.findViewById(R.id.TextView_monster_detail_guide_growth_s4_spd);
        TextView textViewS5hp = (TextView) view.findViewById(R.id.TextView_monster_detail_guide_growth_s5_hp);
        TextView textViewS5atk = (TextView) view.findViewById(R.id.TextView_monster_detail_guide_growth_s5_atk);
        TextView textViewS5def = (TextView) view.findViewById(R.id.TextView_monster_detail_guide_growth_s5_def);
        TextView textViewS5spd = (TextView) view.findViewById(R.id.TextView_monster_detail_guide_growth_s5_spd);
        TextView textViewS6hp = (TextView) view.findViewById(R.id.TextView_monster_detail_guide_growth_s6_hp);
        TextView textViewS6atk = (TextView) view.findViewById(R.id.TextView_monster_detail_guide_growth_s6_atk);
        TextView textViewS6def = (TextView) view.findViewById(R.id.TextView_monster_detail_guide_growth_s6_def);
        TextView textViewS6spd = (TextView) view.findViewById(R.id.TextView_monster_detail_guide_growth_s6_spd);
        Button btnGrowthSupport = (Button) view.findViewById(R.id.Btn_monster_detail_guide_growth_support);
        Button btnErrorSupport = (Button) view.findViewById(R.id.Btn_monster_detail_guide_error_support);


        // Rows are indexed by star minus one, so row 0 is 1 star. Columns follow the order hp,
        // atk, def, spd, which currentStat and the growth loop's column indices also use.
        TextView[][] textViewArray = {
               {textViewS1hp, textViewS1atk, textViewS1def, textViewS1spd},
                {textViewS2hp, textViewS2atk, textViewS2def, textViewS2spd},
                {textViewS3hp, textViewS3atk, textViewS3def, textViewS3spd},
                {textViewS4hp, textViewS4atk, textViewS4def, textViewS4spd},
                {textViewS5hp, textViewS5atk, textViewS5def, textViewS5spd},
                {textViewS6hp, textViewS6atk, textViewS6def, textViewS6spd}
        };

        String[] currentStat = {
                GlobalVariable.getCurrentMonster().getMonsterHp(), GlobalVariable.getCurrentMonster().getMonsterAtk(), GlobalVariable.getCurrentMonster().getMonsterDef(),
                GlobalVariable.getCurrentMonster().getMonsterSpd()
        };

        // Rows below the monster's star match neither branch and keep the layout's default text
        // and colour. For example, with star 4, row 3 gets the current stats, rows 4 and 5 get the
        // placeholder, and rows 0 to 2 are left alone. With star 0 every row gets the placeholder,
        // and with a star above 6 this loop sets nothing.
        for (int i = 0; i < 6; i++) {
            // the row of the monster's own star shows its current stats
            if (i == monsterStar - 1) {
                for (int j = 0; j < 4; j++) {
                    TextView textView = textViewArray[i][j];
                    textView.setText(currentStat[j]);
                }
                // rows above the monster's own star have no data yet, shown in red
            } else if (i > monsterStar - 1) {
                for (int j = 0; j < 4; j++) {
                    TextView textView = textViewArray[i][j];
                    textView.setText("暫無資料");
                    textView.setTextColor(getResources().getColor(R.color.theme_red));
                }
            }
        }

        // fill in the known growth data per star; checked entries in dark grey, others in pink
        for (int i = 0; i < GlobalVariable.getCurrentMonster().getMonsterGrowthList().size(); i++) {

            // Each entry's star picks its row, so it must lie between 1 and 6 or the array index
            // throws. When two entries share a star, the later one in the list wins. An entry for
            // a placeholder row replaces both its text and its red colour.
            MonsterDetailGrowthObject growthObj = GlobalVariable.getCurrentMonster().getMonsterGrowthList().get(i);
            int monsterGrowthStar = Integer.parseInt(growthObj.getMonsterStar());
            textViewArray[monsterGrowthStar - 1][0].setText(growthObj.getMonsterHp());
            textViewArray[monsterGrowthStar - 1][1].setText(growthObj.getMonsterAtk());
            textViewArray[monsterGrowthStar - 1][2].setText(growthObj.getMonsterDef());
            textViewArray[monsterGrowthStar - 1][3].setText(growthObj.getMonsterSpd());

            // Only the exact string "1" counts as checked, and any other value, including an empty
            // string, gives pink. A null value makes equals throw.
            if (growthObj.getMonsterCheck().equals("1")) {
                textViewArray[monsterGrowthStar - 1][0].setTextColor(getResources().getColor(R.color.theme_darkgrey));
                textViewArray[monsterGrowthStar - 1][1].setTextColor(getResources().getColor(R.color.theme_darkgrey));
                textViewArray[monsterGrowthStar - 1][2].setTextColor(getResources().getColor(R.color.theme_darkgrey));
                textViewArray[monsterGrowthStar - 1][3].setTextColor(getResources().getColor(R.color.theme_darkgrey));
            } else {
                textViewArray[monsterGrowthStar - 1][0].setTextColor(getResources().getColor(R.color.theme_pink));
                textViewArray[monsterGrowthStar - 1][1].setTextColor(getResources().getColor(R.color.theme_pink));
                textViewArray[monsterGrowthStar - 1][2].setTextColor(getResources().getColor(R.color.theme_pink));
                textViewArray[monsterGrowthStar - 1][3].setTextColor(getResources().getColor(R.color.theme_pink));
            }
        }


        // The handler reads the current monster when clicked, not when the view was built, so the
        // mail follows any change to GlobalVariable made while the fragment is shown.
        btnGrowthSupport.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                String monster_id = GlobalVariable.getCurrentMonster().getMonsterID();
                String monster_name = GlobalVariable.getCurrentMonster().getMonsterName();
                String monster_attr = GlobalVariable.getCurrentMonster().getMonsterCategory();
                // A blank template of labelled fields (star, Hp, Atk, Def, Spd) is appended to the
                // body for the sender to fill in.
                String content = "\n\n滿級成長數據:\n星數:\nHp:\nAtk:\nDef:\nSpd:";
                // The subject is the resource string followed by "(id name category)", the same
                // identity block that goes into the body.
                String emailSubject = MonsterDetailGrowthFragment.this.getResources().getString(R.string.support_email_growth_subject) + "(" + monster_id + " " + monster_name + " " + monster_attr + ")";
                String emailBody = "我要提供魔靈(" + monster_id + " " + monster_name + " " + monster_attr + ") " + "的成長數據:" + content;
                sendMail(MonsterDetailGrowthFragment.this.getResources().getString(R.string.support_email), emailSubject, emailBody);
            }
        });

        btnErrorSupport.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                String monster_id = GlobalVariable.getCurrentMonster().getMonsterID();
                String monster_name = GlobalVariable.getCurrentMonster().getMonsterName();
                String monster_attr = GlobalVariable.getCurrentMonster().getMonsterCategory();
                // Holds two templates back to back, the first for the wrong values and the second
                // for the correct ones.
                String content = "\n\n錯誤滿級成長數據:\n星數:\nHp:\nAtk:\nDef:\nSpd:\n\n正確滿級成長數據:\n星數:\nHp:\nAtk:\nDef:\nSpd:";
                String emailSubject = MonsterDetailGrowthFragment.this.getResources().getString(R.string.support_email_error_subject) + "(" + monster_id + " " + monster_name + " " + monster_attr + ")";
                String emailBody = "我要回報魔靈(" + monster_id + " " + monster_name + " " + monster_attr + ") " + "的成長數據錯誤:" + content;
                sendMail(MonsterDetailGrowthFragment.this.getResources().getString(R.string.support_email), emailSubject, emailBody);
            }
        });

        return view;
    }

    /**
     * EXTRA_EMAIL expects a String[], so the single recipient is wrapped in a one-element array.
     * The message/rfc822 type limits the chooser to apps that accept email-style messages.
     */
    private void sendMail(String email, String subject, String body) {
        Intent intentEmail = new Intent(Intent.ACTION_SEND);
        intentEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intentEmail.putExtra(Intent.EXTRA_SUBJECT, subject);
        intentEmail.putExtra(Intent.EXTRA_TEXT, body);
        intentEmail.setType("message/rfc822");
        startActivity(Intent.createChooser(intentEmail, "請選擇發送電子郵件的途徑"));

    }
}
