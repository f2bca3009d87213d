/*
 * Shows a monster's rune suggestions and written guide taken from
 * GlobalVariable.getCurrentMonster(), with two buttons that open an email draft to support.
 * onCreateView shows either a no-rune message or the rune list, depending on whether the monster
 * has any rune entries, and it fills the guide text only when that text is non-empty. Both buttons
 * read the current monster at click time and hand a subject and a body to sendMail.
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

import java.util.ArrayList;
import java.util.List;

import ixnoto.swg_android.R;
import ixnoto.swg_android.customObject.adapter.MonsterDetailGuideRuneListAdapter;
import ixnoto.swg_android.customObject.object.ExpandableListView;
import ixnoto.swg_android.customObject.object.MonsterDetailRuneGuideObject;
import ixnoto.swg_android.general.GlobalVariable;

/**
 * Holds no state of its own and needs the current monster to be set before its view is built.
 */
public class MonsterDetailGuideFragment extends Fragment {
    public MonsterDetailGuideFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments, so a re-created fragment relies on GlobalVariable for its data.
     */
    public static final MonsterDetailGuideFragment newInstance() {
        return new MonsterDetailGuideFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_monster_detail_guide, container, false);
        TextView textViewNoRune = (TextView) view.findViewById(R.id.TextView_monster_detail_guide_no_rune);
        ExpandableListView ListViewRune = (ExpandableListView) view.findViewById(R.id.ListView_monster_detail_guide_rune);
        ListViewRune.setExpanded(true);
        TextView textViewContent = (TextView) view.findViewById(R.id.TextView_monster_detail_guide_content);

        Button btnRuneSupport = (Button) view.findViewById(R.id.Btn_monster_detail_guide_rune_support);
        Button btnContentSupport = (Button) view.findViewById(R.id.Btn_monster_detail_guide_content_support);

        // Exactly one of the two views is hidden. With an empty rune list the list goes and the
        // no-rune text stays; otherwise the text goes.
        if (GlobalVariable.getCurrentMonster().getMonsterRuneList().size() < 1) {
            ListViewRune.setVisibility(View.GONE);
        } else {
            textViewNoRune.setVisibility(View.GONE);
            // A new list is built instead of giving the adapter the monster's own list, so adding
            // the heading at position 0 leaves the shared data unchanged. For example, with three
            // rune entries the adapter receives four items: the heading first, then the three
            // entries in their stored order.
            List<MonsterDetailRuneGuideObject> runeList = new ArrayList<>();
            // The heading reuses the rune object type, with column titles and an empty third
            // field, so it can sit in the same list as the rune entries.
            MonsterDetailRuneGuideObject runeTitle = new MonsterDetailRuneGuideObject("符文組合", "2/4/6 主屬性建議", "");
            runeList.add(runeTitle);
            for (int i = 0; i < GlobalVariable.getCurrentMonster().getMonsterRuneList().size(); i++) {
                runeList.add(GlobalVariable.getCurrentMonster().getMonsterRuneList().get(i));
                Log.i("monsterdetailguide runelist is:", GlobalVariable.getCurrentMonster().getMonsterRuneList().get(i).getRuneSet());
            }

            MonsterDetailGuideRuneListAdapter runeListAdapter = new MonsterDetailGuideRuneListAdapter(getActivity(), runeList);
            ListViewRune.setAdapter(runeListAdapter);
        }
        // The guide text must not be null, or equals throws. An empty value keeps the layout's
        // default text.
        if (!GlobalVariable.getCurrentMonster().getMonsterRaiders().equals(""))  {
            textViewContent.setText(GlobalVariable.getCurrentMonster().getMonsterRaiders());
        }

        btnRuneSupport.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                String monster_id = GlobalVariable.getCurrentMonster().getMonsterID();
                String monster_name = GlobalVariable.getCurrentMonster().getMonsterName();
                String monster_attr = GlobalVariable.getCurrentMonster().getMonsterCategory();
                // This template holds example entries for the rune set, the main stats for slots
                // 2/4/6, and the sender's name.
                String content = "\n\n "+
                        "符文組合:"+
                        "  e.g.猛攻+刀刃 或 祝福＊3" + "\n2/4/6主屬性推薦:"+
                        "  e.g.攻％/攻%/命中"+"\n回報人:"+
                        "  你的名字";
                String emailSubject = MonsterDetailGuideFragment.this.getResources().getString(R.string.support_email_rune_subject) + "(" + monster_id + " " + monster_name + " " + monster_attr + ")";
                String emailBody = "我要提供魔靈(" + monster_id + " " + monster_name + " " + monster_attr + ") " + "的符文建議:" + content;
                sendMail(MonsterDetailGuideFragment.this.getResources().getString(R.string.support_email), emailSubject, emailBody);
            }
        });
        btnContentSupport.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                String monster_id = GlobalVariable.getCurrentMonster().getMonsterID();
                String monster_name = GlobalVariable.getCurrentMonster().getMonsterName();
                String monster_attr = GlobalVariable.getCurrentMonster().getMonsterCategory();
                String content = "\n\n攻略內容";
                String emailSubject = MonsterDetailGuideFragment.this.getResources().getString(R.string.support_email_content_subject) + "(" + monster_id + " " + monster_name + " " + monster_attr + ")";
                String emailBody = "我要提供魔靈(" + monster_id + " " + monster_name + " " + monster_attr + ") " + "的攻略:" + content;
                sendMail(MonsterDetailGuideFragment.this.getResources().getString(R.string.support_email), emailSubject, emailBody);
            }
        });

        return view;
    }

    /**
     * Works like the growth fragment's sendMail: a send intent with a one-element recipient array,
     * a subject, a body and the message/rfc822 type, opened through a chooser.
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
