/*
 * Hosts two MonsterGridFragment pages in a ViewPager and turns the user's filter choices into
 * values stored through GlobalVariable. The leader-skill dialog, the skill-effect dialog, page
 * swipes and most options-menu items follow one pattern: call a GlobalVariable setter, then reload
 * the grid held in currentFragment. That reload uses downloadBegin when the current star is 0 and
 * downloadWithStarBegin otherwise. currentFragment is set in onCreateView and replaced on page
 * selection, so reloads go to the page in view. starItem and attrItem are assigned only in
 * onOptionsItemSelected, so their parent menu items must be tapped before a sub-item can change
 * their icons.
 */
package ixnoto.swg_android.contentFragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;
import java.util.List;

import ixnoto.swg_android.R;
import ixnoto.swg_android.customObject.adapter.MonsterAlertListSkillAdapter;
import ixnoto.swg_android.customObject.adapter.MonsterPageAdapter;
import ixnoto.swg_android.general.GlobalVariable;

public class MonsterFragment extends Fragment {

    /**
     * Kept as a field but only used inside onCreateView, where the adapter and indicator are
     * attached to it.
     */
    private ViewPager pager;

    /**
     * Built anew on each onCreateView from the two label arrays and reused by every dialog opened
     * afterwards. The row index in each adapter equals the index in its array.
     */
    private MonsterAlertListSkillAdapter leaderSkillAlertAdapter,skillEffectAlertAdapter;

    private MonsterPageAdapter pageAdapter;

    /**
     * Target of every reload call. It starts as page 1 and is replaced when onPageSelected handles
     * position 0 or 1.
     */
    private MonsterGridFragment currentFragment;
    /**
     * Menu items whose icons show the active star and attribute filter. Their only assignment is
     * in onOptionsItemSelected, so they stay null until those parent items are tapped.
     */
    private MenuItem starItem,attrItem;

    public MonsterFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager; the container only
        // supplies layout parameters.
        View view = inflater.inflate(R.layout.fragment_monster, container, false);
        // Without this, the fragment's onOptionsItemSelected is not called for the activity's
        // menu.
        setHasOptionsMenu(true);

        // Two separate grid instances, at index 0 and 1 in the order the pager shows them.
        List<Fragment> fragmentList = getFragments();

        // Instantiate a ViewPager and a PagerAdapter.
        pageAdapter = new MonsterPageAdapter(getChildFragmentManager(), fragmentList, getActivity());


        pager = (ViewPager) view.findViewById(R.id.viewPager_monster);
        pager.setAdapter(pageAdapter);

        TitlePageIndicator indicator = (TitlePageIndicator)view.findViewById(R.id.titlePageIndicator_monster);
        // Starts on page 1, the page that onPageSelected maps to wake value 3. That matches the
        // wake check MonsterGridFragment makes before loading on creation.
        indicator.setViewPager(pager,1);

        // Points reloads at page 1 before any page-change event arrives, matching the starting
        // position set just above.
        currentFragment = (MonsterGridFragment)pageAdapter.getItem(1);

        //建立技能選項清單


        //領袖技
        final String[] LeaderSkillArray = {
                "- 不選擇領袖技能 -",
                getResources().getString(R.string.monster_skill_leader_hp),
                getResources().getString(R.string.monster_skill_leader_atk),
                getResources().getString(R.string.monster_skill_leader_resist),
                getResources().getString(R.string.monster_skill_leader_accur),
                getResources().getString(R.string.monster_skill_leader_spd),
                getResources().getString(R.string.monster_skill_leader_def),
                getResources().getString(R.string.monster_skill_leader_crit)};

        //技能效果
        final String[] SkillEffectArray = {
                "- 不選擇技能效果 -",
                getResources().getString(R.string.monster_skill_normal_heal),
                getResources().getString(R.string.monster_skill_normal_avg_hp),
                getResources().getString(R.string.monster_skill_normal_spd_inc),
                getResources().getString(R.string.monster_skill_normal_spd_dec),
                getResources().getString(R.string.monster_skill_normal_bomb),
                getResources().getString(R.string.monster_skill_normal_crit_inc),
                getResources().getString(R.string.monster_skill_normal_atk_inc),
                getResources().getString(R.string.monster_skill_normal_atk_dec),
                getResources().getString(R.string.monster_skill_normal_def_inc),
                getResources().getString(R.string.monster_skill_normal_def_dec),
                getResources().getString(R.string.monster_skill_normal_shield),
                getResources().getString(R.string.monster_skill_normal_invincible),
                getResources().getString(R.string.monster_skill_normal_immue),
                getResources().getString(R.string.monster_skill_normal_bar_inc),
                getResources().getString(R.string.monster_skill_normal_bar_dec),
                getResources().getString(R.string.monster_skill_normal_vampire),
                getResources().getString(R.string.monster_skill_normal_heal_turn),
                getResources().getString(R.string.monster_skill_normal_stun),
                getResources().getString(R.string.monster_skill_normal_frozen),
                getResources().getString(R.string.monster_skill_normal_extraturn),
                getResources().getString(R.string.monster_skill_normal_poison),
                getResources().getString(R.string.monster_skill_normal_accur_inc),
                getResources().getString(R.string.monster_skill_normal_accur_dec),
                getResources().getString(R.string.monster_skill_normal_sleep),
                getResources().getString(R.string.monster_skill_normal_stopheal),
                getResources().getString(R.string.monster_skill_normal_retrieve),
                getResources().getString(R.string.monster_skill_normal_surround),
                getResources().getString(R.string.monster_skill_normal_counter),
                getResources().getString(R.string.monster_skill_normal_removeBuff),
                getResources().getString(R.string.monster_skill_normal_armorPen),
                getResources().getString(R.string.monster_skill_normal_skillCD)};

        // Because each list position equals the array index, the click listeners can store the
        // position as the filter value and use it to look up the label. Index 0 is the entry that
        // clears the filter.
        leaderSkillAlertAdapter = new MonsterAlertListSkillAdapter(getActivity(),LeaderSkillArray);
        skillEffectAlertAdapter = new MonsterAlertListSkillAdapter(getActivity(),SkillEffectArray);

        //reset currentSkill
        GlobalVariable.setCurrentLeaderSkill(0);
        // Both skill filters go back to the clearing index 0 whenever this view is built, so
        // requests from a new view start without a skill filter.
        GlobalVariable.setCurrentSkillEffect(0);


        //按鈕選擇技能

        final TextView BtnLeaderSkill = (TextView)view.findViewById(R.id.Btn_monster_leader_skill);
        // Each tap builds a new dialog around the shared leaderSkillAlertAdapter.
        BtnLeaderSkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final AlertDialog.Builder skillListAlert = new AlertDialog.Builder(getActivity());

                // -1 opens the list with no row checked, even when a leader skill is already
                // active.
                skillListAlert.setSingleChoiceItems(leaderSkillAlertAdapter, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int position) {
                        //set currentLeaderSkill
                        GlobalVariable.setCurrentLeaderSkill(position);
                        // Position 0 restores the default prompt in grey. Any other position shows
                        // the chosen name in red; for example, position 3 shows
                        // LeaderSkillArray[3].
                        if(position > 0){
                            BtnLeaderSkill.setText(LeaderSkillArray[position]);
                            BtnLeaderSkill.setTextColor(getResources().getColor(R.color.theme_red));
                        }else{
                            BtnLeaderSkill.setText("選擇領袖技能");
                            BtnLeaderSkill.setTextColor(getResources().getColor(R.color.theme_grey));
                        }
                        // A single-choice list does not close itself when a row is tapped, so the
                        // dialog is dismissed here.
                        dialog.dismiss();


                        // Star 0 means no star filter, so downloadBegin sends no m_star. Any other
                        // star reloads with m_star included.
                        if(GlobalVariable.getCurrentStar() == 0){
                            currentFragment.downloadBegin();
                        }else{
                            currentFragment.downloadWithStarBegin();
                        }
                    }
                });

                skillListAlert.show();
            }
        });


        // Works like the leader-skill button, but stores the skill effect and reads its labels
        // from SkillEffectArray.
        final TextView BtnSkillEffect = (TextView)view.findViewById(R.id.Btn_monster_skill_effect);
        BtnSkillEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final AlertDialog.Builder skillListAlert = new AlertDialog.Builder(getActivity());

                // The position becomes the skill-effect filter (nsnum in the request). For
                // example, position 5 stores 5 and shows SkillEffectArray[5].
                skillListAlert.setSingleChoiceItems(skillEffectAlertAdapter, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int position) {

                        //set currentSkillEffect
                        GlobalVariable.setCurrentSkillEffect(position);

                        // Same colour rule as the leader-skill button: grey default text for 0,
                        // red chosen label otherwise.
                        if(position > 0){
                            BtnSkillEffect.setText(SkillEffectArray[position]);
                            BtnSkillEffect.setTextColor(getResources().getColor(R.color.theme_red));
                        }else{
                            BtnSkillEffect.setText("選擇技能效果");
                            BtnSkillEffect.setTextColor(getResources().getColor(R.color.theme_grey));
                        }
                        dialog.dismiss();


                        // Reloads with the new effect and the unchanged leader skill, so both
                        // skill filters apply together.
                        if(GlobalVariable.getCurrentStar() == 0){
                            currentFragment.downloadBegin();
                        }else{
                            currentFragment.downloadWithStarBegin();
                        }
                    }
                });

                skillListAlert.show();
            }
        });



        // The listener is set on the indicator rather than the pager, because after setViewPager
        // the indicator takes the pager's page-change callbacks and forwards them.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Page 0 maps to wake value 2 and page 1 to wake value 3. The wake is set before
                // the reload below so the request carries the new page's value. Any other position
                // changes neither the wake nor currentFragment.
                switch (position){
                    case 0:
                        GlobalVariable.setCurrentWake(2);
                        //修改當前fragment 指標
                        currentFragment = (MonsterGridFragment)pageAdapter.getItem(position);
                        break;
                    case 1:
                        GlobalVariable.setCurrentWake(3);
                        //修改當前fragment 指標
                        currentFragment = (MonsterGridFragment)pageAdapter.getItem(position);
                        break;

                }
                // Every page change reloads the newly shown grid with all current filters. For
                // example, swiping to page 0 with star 5 sends m_quality 2 and m_star 5.
                if(GlobalVariable.getCurrentStar() == 0){
                    currentFragment.downloadBegin();
                }else{
                    currentFragment.downloadWithStarBegin();
                }
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });

        // Requests a banner ad for this screen with default request settings.
        AdView adView = (AdView) view.findViewById(R.id.AdView_monster);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        return view;
    }

    /**
     * Pages are created here instead of being restored, so each call yields two new, empty grids.
     */
    private List<Fragment> getFragments(){
        List<Fragment> fList = new ArrayList<Fragment>();

        fList.add(MonsterGridFragment.newInstance());
        fList.add(MonsterGridFragment.newInstance());

        return fList;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Only defers to the superclass; this fragment inflates no menu of its own here.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        int id = item.getItemId();


        // Attribute items store a value from 1 to 5 and reload according to the current star. Star
        // items store a value from 0 to 6 and always reload through downloadWithStarBegin.
        switch (id){
            case R.id.action_monster_reload:
                if(GlobalVariable.getCurrentStar() == 0){
                    currentFragment.downloadBegin();
                }else{
                    currentFragment.downloadWithStarBegin();
                }
                break;
            // Water is attribute 1; fire 2, wind 3, light 4 and dark 5 below follow the same
            // steps. The icon change goes through attrItem, which the menuItem_monster_attr case
            // assigns.
            case R.id.menu_monster_water:
                GlobalVariable.setCurrentAttr(1);
                attrItem.setIcon(R.drawable.action_btn_attr_water);

                if(GlobalVariable.getCurrentStar() == 0){
                    currentFragment.downloadBegin();
                }else{
                    currentFragment.downloadWithStarBegin();
                }
                break;
            case R.id.menu_monster_fire:
                GlobalVariable.setCurrentAttr(2);
                attrItem.setIcon(R.drawable.action_btn_attr_fire);

                if(GlobalVariable.getCurrentStar() == 0){
                    currentFragment.downloadBegin();
                }else{
                    currentFragment.downloadWithStarBegin();
                }
                break;
            case R.id.menu_monster_wind:
                GlobalVariable.setCurrentAttr(3);
                attrItem.setIcon(R.drawable.action_btn_attr_wind);
                if(GlobalVariable.getCurrentStar() == 0){
                    currentFragment.downloadBegin();
                }else{
                    currentFragment.downloadWithStarBegin();
                }
                break;
            case R.id.menu_monster_light:
                GlobalVariable.setCurrentAttr(4);
                attrItem.setIcon(R.drawable.action_btn_attr_light);
                if(GlobalVariable.getCurrentStar() == 0){
                    currentFragment.downloadBegin();
                }else{
                    currentFragment.downloadWithStarBegin();
                }
                break;
            case R.id.menu_monster_dark:
                GlobalVariable.setCurrentAttr(5);
                attrItem.setIcon(R.drawable.action_btn_attr_dark);
                if(GlobalVariable.getCurrentStar() == 0){
                    currentFragment.downloadBegin();
                }else{
                    currentFragment.downloadWithStarBegin();
                }
                break;
            // Choosing all stores star 0 but still reloads through downloadWithStarBegin, so this
            // request sends m_star 0. Later reloads from other paths see star 0 and use
            // downloadBegin without m_star.
            case R.id.menu_monster_all:
                GlobalVariable.setCurrentStar(0);
                currentFragment.downloadWithStarBegin();
                starItem.setIcon(R.drawable.action_btn_star_all);
                break;
            case R.id.menu_monster_6s:
                GlobalVariable.setCurrentStar(6);
                currentFragment.downloadWithStarBegin();
                starItem.setIcon(R.drawable.action_btn_star_6);
                break;
            case R.id.menu_monster_5s:
                GlobalVariable.setCurrentStar(5);
                currentFragment.downloadWithStarBegin();
                starItem.setIcon(R.drawable.action_btn_star_5);
                break;
            case R.id.menu_monster_4s:
                GlobalVariable.setCurrentStar(4);
                currentFragment.downloadWithStarBegin();
                starItem.setIcon(R.drawable.action_btn_star_4);
                break;
            case R.id.menu_monster_3s:
                GlobalVariable.setCurrentStar(3);
                currentFragment.downloadWithStarBegin();
                starItem.setIcon(R.drawable.action_btn_star_3);
                break;
            case R.id.menu_monster_2s:
                GlobalVariable.setCurrentStar(2);
                currentFragment.downloadWithStarBegin();
                starItem.setIcon(R.drawable.action_btn_star_2);
                break;
            // The icon is set before the reload here, unlike the other star cases; the order does
            // not change the request.
            case R.id.menu_monster_1s:
                GlobalVariable.setCurrentStar(1);
                starItem.setIcon(R.drawable.action_btn_star_1);
                currentFragment.downloadWithStarBegin();
                break;
            // Tapping a parent item only captures it, so later sub-item choices can change its
            // icon.
            case R.id.menuItem_monster_star:
                starItem = item;
                break;
            case R.id.menuItem_monster_attr:
                attrItem = item;
                break;
            default:
                break;
        }
        // Returns the superclass result, false by default for a Fragment, even for handled items.
        return super.onOptionsItemSelected(item);
    }
}
