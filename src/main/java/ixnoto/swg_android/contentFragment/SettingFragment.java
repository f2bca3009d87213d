/*
 * Shows a push on/off pair and stores the choice as the boolean pushSetting in the private shared
 * preferences file "setting", where an absent key counts as on. The chosen option is coloured
 * theme_red and the other theme_grey. The same pair of colourings is applied on load and on each
 * change.
 */
package ixnoto.swg_android.contentFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ixnoto.swg_android.R;

public class SettingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        final TextView btnSettingPushOn = (TextView) view.findViewById(R.id.Btn_setting_push_on);
        final TextView btnSettingPushOff = (TextView) view.findViewById(R.id.Btn_setting_push_off);

        final SharedPreferences setting = getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);

        if (setting.getBoolean("pushSetting",true)){
            btnSettingPushOn.setTextColor(getResources().getColor(R.color.theme_red));
            btnSettingPushOff.setTextColor(getResources().getColor(R.color.theme_grey));
        }else {
            btnSettingPushOff.setTextColor(getResources().getColor(R.color.theme_red));
            btnSettingPushOn.setTextColor(getResources().getColor(R.color.theme_grey));
        }

        btnSettingPushOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the option already selected changes nothing and writes nothing.
                if (setting.getBoolean("pushSetting",true) == false){
                    btnSettingPushOn.setTextColor(getResources().getColor(R.color.theme_red));
                    btnSettingPushOff.setTextColor(getResources().getColor(R.color.theme_grey));
                    // commit writes synchronously, so the following log line reads back the value
                    // just stored. Its false default never applies because the key now exists.
                    setting.edit().putBoolean("pushSetting",true).commit();
                    Log.i("setting",Boolean.toString(setting.getBoolean("pushSetting",false)));
                }
            }
        });

        btnSettingPushOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the on button: it acts only while push counts as on, which includes when
                // no value has been stored yet.
                if (setting.getBoolean("pushSetting",true) == true){
                    btnSettingPushOff.setTextColor(getResources().getColor(R.color.theme_red));
                    btnSettingPushOn.setTextColor(getResources().getColor(R.color.theme_grey));
                    setting.edit().putBoolean("pushSetting",false).commit();
                    Log.i("setting",Boolean.toString(setting.getBoolean("pushSetting",false)));
                }
            }
        });

        return view;
    }
}
