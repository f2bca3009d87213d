/*
 * Offers a store-rating button and seven buttons that each open an email chooser with a fixed
 * Chinese subject and a body template for the user to fill in. Each template is a heading line, a
 * blank line, then labels ending in a colon, one per line. sendMail addresses every message to the
 * support_email string resource. Nothing comes back to the fragment; it only launches other apps.
 */
package ixnoto.swg_android.contentFragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ixnoto.swg_android.R;

public class SupportInfoFragment extends Fragment {

    public static final SupportInfoFragment newInstance(){
        return new SupportInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support_info, container, false);

        // The eight view IDs must exist in fragment_support_info; a missing one makes findViewById
        // return null and the setOnClickListener call below fail.
        TextView btnSupportRating = (TextView) view.findViewById(R.id.Btn_support_info_rate);
        TextView btnSupportMonsterInfo = (TextView) view.findViewById(R.id.Btn_support_info_monster_info);
        TextView btnSupportRune = (TextView) view.findViewById(R.id.Btn_support_info_rune);
        TextView btnSupportMonsterGuide = (TextView) view.findViewById(R.id.Btn_support_info_monster_guide);
        TextView btnSupportDungeon = (TextView) view.findViewById(R.id.Btn_support_info_dungeon);
        TextView btnSupportTeam = (TextView) view.findViewById(R.id.Btn_support_info_team);
        TextView btnSupportSkill = (TextView) view.findViewById(R.id.Btn_support_info_skill);
        TextView btnSupportKnowledge = (TextView) view.findViewById(R.id.Btn_support_info_knowledge);

        btnSupportRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: scheme is handled by a store app. startActivity throws
                // ActivityNotFoundException when none is installed, and the catch then opens the
                // same app page as an http address.
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // The package name is read at tap time, so the fallback points at this app's
                    // own store page, as the market link does.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getActivity().getPackageName())));
                }
            }
        });

        btnSupportMonsterInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String emailSubject = "提供魔靈各星級滿級數據";
                // Each label but the last ends in a newline, giving one label per line with
                // nothing after the last.
                String emailBody = "我要提供魔靈各星級滿級數據:\n\n星級:\n" +
                        "魔靈名稱:\n" +
                        "體力:\n" +
                        "攻擊力:\n" +
                        "防禦力:\n" +
                        "攻擊速度:";
                // All seven mail buttons pass this same address resource; only subject and body
                // differ.
                sendMail(getResources().getString(R.string.support_email),emailSubject,emailBody);
            }
        });

        btnSupportRune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String emailSubject = "提供魔靈符文配塔法";
                String emailBody = "我要提供魔靈符文配塔法:\n\n魔靈名稱:\n" +
                        "配塔組合:\n" +
                        "2/4/6位置主屬性:";
                sendMail(getResources().getString(R.string.support_email),emailSubject,emailBody);
            }
        });

        btnSupportMonsterGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String emailSubject = "提供魔靈攻略分析";
                String emailBody = "我要提供魔靈攻略分析:\n\n星級:\n" +
                        "魔靈名稱:\n" +
                        "攻略分析:";
                sendMail(getResources().getString(R.string.support_email),emailSubject,emailBody);
            }
        });

        btnSupportDungeon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String emailSubject = "提供地下城攻略法";
                String emailBody = "我要提供地下城攻略法:\n\n地下城名稱:\n" +
                        "層數:\n" +
                        "攻略法:";
                sendMail(getResources().getString(R.string.support_email),emailSubject,emailBody);
            }
        });

        btnSupportTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String emailSubject = "提供隊伍配塔法";
                String emailBody = "我要提供隊伍配塔法:\n\n" +
                        "適用地圖:\n" +
                        "隊長:\n" +
                        "隊員1:\n" +
                        "隊員2:\n" +
                        "隊員3:\n" +
                        "隊員4:";
                sendMail(getResources().getString(R.string.support_email),emailSubject,emailBody);
            }
        });

        btnSupportSkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String emailSubject = "提供各種技能升級變化數據";
                String emailBody = "我要提供技能升級變化數據:\n\n技能名稱:\n" +
                        "所屬魔靈:\n" +
                        "技能提升內容:";
                sendMail(getResources().getString(R.string.support_email),emailSubject,emailBody);
            }
        });

        btnSupportKnowledge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String emailSubject = "提供各種豆知識";
                // The shortest template: a heading and a single label.
                String emailBody = "我要提供各種豆知識:\n\n豆知識內容:";
                sendMail(getResources().getString(R.string.support_email),emailSubject,emailBody);
            }
        });

        return view;
    }
    /**
     * Opens a mail composer in another app through ACTION_SEND; the message is sent from there,
     * not from this fragment.
     */
    private void sendMail(String email,String subject,String body) {
        Intent intentEmail = new Intent(Intent.ACTION_SEND);
        // EXTRA_EMAIL takes a String array of recipients, here holding one address.
        intentEmail.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
        intentEmail.putExtra(Intent.EXTRA_SUBJECT,subject);
        intentEmail.putExtra(Intent.EXTRA_TEXT, body);
        // The type message/rfc822 limits the apps offered to those that accept that mail type.
        intentEmail.setType("message/rfc822");
        // createChooser shows the app picker every time, titled with the Chinese prompt, instead
        // of reusing a saved default app.
        startActivity(Intent.createChooser(intentEmail, "請選擇發送電子郵件的途徑"));
    }
}
