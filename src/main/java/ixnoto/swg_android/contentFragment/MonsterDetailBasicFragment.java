/*
 * Builds the basic detail page for the monster that `GlobalVariable.getCurrentMonster()` returns,
 * so that monster must be set before the view is created. The fragment inflates its layout and
 * looks up every view. It turns numeric codes stored as strings (quality with star, type,
 * category, material type) into drawables or strings through switches. It fills in the stats,
 * requests the monster picture asynchronously through the shared Volley `ImageLoader`, and then
 * fills up to four skill rows and four material rows from the monster's lists. Each code goes
 * through `Integer.parseInt`, so a non-numeric value throws `NumberFormatException` while the view
 * is being built.
 */
package ixnoto.swg_android.contentFragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import ixnoto.swg_android.R;
import ixnoto.swg_android.Volley.AppController;
import ixnoto.swg_android.general.GlobalVariable;

public class MonsterDetailBasicFragment extends Fragment {

	/**
	 * Takes no arguments and builds no `Bundle`, because every value shown is read from
	 * `GlobalVariable` when the view is created.
	 */
	public static final MonsterDetailBasicFragment newInstance() {
		return new MonsterDetailBasicFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_monster_detail_basic, container, false);
		
		//將 layout 元件物件化
		final ImageView imageViewMonster = (ImageView) view.findViewById(R.id.ImageView_monster_detail_monster);
		TextView textViewName = (TextView) view.findViewById(R.id.TextView_monster_detail_name);
		ImageView imageViewStar = (ImageView) view.findViewById(R.id.ImageView_monster_detail_star);
		TextView textViewType = (TextView) view.findViewById(R.id.TextView_monster_detail_type);
		ImageView imageViewAttr = (ImageView) view.findViewById(R.id.ImageView_monster_detail_attr);
		TextView textViewHp = (TextView) view.findViewById(R.id.TextView_monster_detail_hp);
		TextView textViewAtk = (TextView) view.findViewById(R.id.TextView_monster_detail_atk);
		TextView textViewDef = (TextView) view.findViewById(R.id.TextView_monster_detail_def);
		TextView textViewSpd = (TextView) view.findViewById(R.id.TextView_monster_detail_spd);
		
		TextView textViewSkillLeaderName = (TextView) view.findViewById(R.id.TextView_monster_detail_skill_leader_name);
		TextView textViewSkill1Name = (TextView) view.findViewById(R.id.TextView_monster_detail_skill_1_name);
		TextView textViewSkill2Name = (TextView) view.findViewById(R.id.TextView_monster_detail_skill_2_name);
		TextView textViewSkill3Name = (TextView) view.findViewById(R.id.TextView_monster_detail_skill_3_name);
		TextView textViewSkillLeader = (TextView) view.findViewById(R.id.TextView_monster_detail_skill_leader);
		TextView textViewSkill1 = (TextView) view.findViewById(R.id.TextView_monster_detail_skill_1);
		TextView textViewSkill2 = (TextView) view.findViewById(R.id.TextView_monster_detail_skill_2);
		TextView textViewSkill3 = (TextView) view.findViewById(R.id.TextView_monster_detail_skill_3);		
		
		ImageView imageViewMat1 = (ImageView) view.findViewById(R.id.ImageView_monster_detail_mat1);
		TextView textViewMat1 = (TextView) view.findViewById(R.id.TextView_monster_detail_mat1);
		ImageView imageViewMat2 = (ImageView) view.findViewById(R.id.ImageView_monster_detail_mat2);
		TextView textViewMat2 = (TextView) view.findViewById(R.id.TextView_monster_detail_mat2);
		ImageView imageViewMat3 = (ImageView) view.findViewById(R.id.ImageView_monster_detail_mat3);
		TextView textViewMat3 = (TextView) view.findViewById(R.id.TextView_monster_detail_mat3);
		ImageView imageViewMat4 = (ImageView) view.findViewById(R.id.ImageView_monster_detail_mat4);
		TextView textViewMat4 = (TextView) view.findViewById(R.id.TextView_monster_detail_mat4);
		
		//將靜態資料物件化並設定至該物件中
		textViewName.setText(GlobalVariable.getCurrentMonster().getMonsterName());
		// Quality picks the star set and star count picks the image within it. Quality 1 only has
		// two star images, while 2 and 3 have six. For example, quality "3" with star "4" gives
		// `star_p4`. An unmatched pair leaves the layout's own image.
		switch(Integer.parseInt(GlobalVariable.getCurrentMonster().getMonsterQuality())) {
		case 1:
			switch(Integer.parseInt(GlobalVariable.getCurrentMonster().getMonsterStar())) {
			case 1:
				imageViewStar.setImageResource(R.drawable.star_s1);
				break;
			case 2:
				imageViewStar.setImageResource(R.drawable.star_s2);
				break;
			}
			break;
		case 2:
			switch(Integer.parseInt(GlobalVariable.getCurrentMonster().getMonsterStar())) {
			case 1:
				imageViewStar.setImageResource(R.drawable.star1);
				break;
			case 2:
				imageViewStar.setImageResource(R.drawable.star2);
				break;
			case 3:
				imageViewStar.setImageResource(R.drawable.star3);
				break;
			case 4:
				imageViewStar.setImageResource(R.drawable.star4);
				break;
			case 5:
				imageViewStar.setImageResource(R.drawable.star5);
				break;
			case 6:
				imageViewStar.setImageResource(R.drawable.star6);
				break;
			}
			break;
		case 3:
			switch(Integer.parseInt(GlobalVariable.getCurrentMonster().getMonsterStar())) {
			case 1:
				imageViewStar.setImageResource(R.drawable.star_p1);
				break;
			case 2:
				imageViewStar.setImageResource(R.drawable.star_p2);
				break;
			case 3:
				imageViewStar.setImageResource(R.drawable.star_p3);
				break;
			case 4:
				imageViewStar.setImageResource(R.drawable.star_p4);
				break;
			case 5:
				imageViewStar.setImageResource(R.drawable.star_p5);
				break;
			case 6:
				imageViewStar.setImageResource(R.drawable.star_p6);
				break;
			}
			break;						
		}		
		// Type codes 1 to 5 map to localized labels. Any other code leaves the text view as the
		// layout defines it.
		switch(Integer.parseInt(GlobalVariable.getCurrentMonster().getMonsterType())) {
		case 1:
			textViewType.setText(getResources().getString(R.string.monster_type_atk));
			break;
		case 2:
			textViewType.setText(getResources().getString(R.string.monster_type_supp));
			break;
		case 3:
			textViewType.setText(getResources().getString(R.string.monster_type_def));
			break;
		case 4:
			textViewType.setText(getResources().getString(R.string.monster_type_hp));
			break;
		case 5:
			textViewType.setText(getResources().getString(R.string.monster_type_mat));
			break;			
		}
		// Category codes 1 to 5 map to water, fire, wind, light and dark. The material switch
		// below relies on the same order for its second digit.
		switch(Integer.parseInt(GlobalVariable.getCurrentMonster().getMonsterCategory())) {
		case 1:
			imageViewAttr.setImageResource(R.drawable.attr_water);
			break;
		case 2:
			imageViewAttr.setImageResource(R.drawable.attr_fire);
			break;
		case 3:
			imageViewAttr.setImageResource(R.drawable.attr_wind);
			break;
		case 4:
			imageViewAttr.setImageResource(R.drawable.attr_light);
			break;
		case 5:
			imageViewAttr.setImageResource(R.drawable.attr_dark);
			break;
		}
		// The stats are passed to `setText` exactly as the monster object returns them, with no
		// formatting.
		textViewHp.setText(GlobalVariable.getCurrentMonster().getMonsterHp());
		textViewAtk.setText(GlobalVariable.getCurrentMonster().getMonsterAtk());
		textViewDef.setText(GlobalVariable.getCurrentMonster().getMonsterDef());
		textViewSpd.setText(GlobalVariable.getCurrentMonster().getMonsterSpd());
					
		
		//透過Volley取回網路上的怪物圖片
		ImageLoader imageLoader = AppController.getInstance().getImageLoader();
		// The request runs asynchronously and the listener may fire after this method returns.
		// That is why `imageViewMonster` is declared final, so the anonymous class can capture it.
		imageLoader.get(GlobalVariable.getCurrentMonster().getMonsterPic(), new ImageLoader.ImageListener(){        	        	
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed load is only logged, and the image view keeps whatever the layout gives
                // it.
                Log.e("MonsterDetailBasicFragment", "Image Load Error: " + error.getMessage());
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
                        Bitmap image = response.getBitmap();
                        // Volley's `ImageLoader` first calls back at once with an empty container
                        // when the image is not cached. The bitmap arrives in a later call, so a
                        // null bitmap is skipped here.
                        if (image != null) {
                        	imageViewMonster.setImageBitmap(image);
                        } 
            }
    	});
		
		
		//將技能與覺醒素材設定至對應的元件
		TextView skillTextView = textViewSkillLeader;
		TextView skillNameTextView = textViewSkillLeaderName;
		// The index selects the row: 0 is the leader skill and 1 to 3 are the numbered skills. For
		// an index above 3 no case matches, so the variables still point at the skill 3 views and
		// that row is written again.
		for(int i = 0; i < GlobalVariable.getCurrentMonster().getMonsterSkillList().size(); i++) {
			switch(i) {
			case 0:
				skillTextView = textViewSkillLeader;
				skillNameTextView = textViewSkillLeaderName;
				break;
			case 1:
				skillTextView = textViewSkill1;
				skillNameTextView = textViewSkill1Name;
				break;
			case 2:
				skillTextView = textViewSkill2;
				skillNameTextView = textViewSkill2Name;
				break;
			case 3:
				skillTextView = textViewSkill3;
				skillNameTextView = textViewSkill3Name;
				break;
			}
			String skill = GlobalVariable.getCurrentMonster().getMonsterSkillList().get(i).getSkill();
			// The literal text "null" marks an empty slot, and then only the name view is hidden.
			// A real null reference is not equal to "null", so it takes the `setText` branch.
			if(!"null".equals(skill)) {
				skillTextView.setText(skill);
				skillNameTextView.setText(GlobalVariable.getCurrentMonster().getMonsterSkillList().get(i).getSkillName());
			} else 
				skillNameTextView.setVisibility(View.GONE);				
		}
			
		ImageView matImageView = imageViewMat1;
		TextView matTextView = textViewMat1;
		// Material rows follow the same index-to-row mapping as the skills, with indexes 0 to 3
		// filling rows 1 to 4.
		for(int i = 0; i < GlobalVariable.getCurrentMonster().getMonsterMattList().size(); i++) {
			switch(i) {
			case 0:
				matImageView = imageViewMat1;
				matTextView = textViewMat1;
				break;
			case 1:
				matImageView = imageViewMat2;
				matTextView = textViewMat2;
				break;
			case 2:
				matImageView = imageViewMat3;
				matTextView = textViewMat3;
				break;
			case 3:
				matImageView = imageViewMat4;
				matTextView = textViewMat4;
				break;
			}
			// Material types below 4 depend on the monster's element, while types 4 to 6 are
			// shared by every element.
			if(Integer.parseInt(GlobalVariable.getCurrentMonster().getMonsterMattList().get(i).getMatType()) < 4) {
				// 素材等級與屬性組成兩位數，例如 "1" + "2" = 12
				String matType = GlobalVariable.getCurrentMonster().getMonsterMattList().get(i).getMatType().concat(GlobalVariable.getCurrentMonster().getMonsterCategory());
				// Logs the combined two-digit code before it is parsed.
				Log.i("matType2 is:", matType);
				// The first digit picks the size (1 for `_s`, 2 for `_m`, 3 for `_h`) and the
				// second picks the element in the same order as the category switch. For example,
				// type "3" with category "5" gives 35, which is `wake_dark_h`. A combination with
				// no case leaves the image unchanged.
				switch(Integer.parseInt(matType)) {
				case 11:
					matImageView.setImageResource(R.drawable.wake_water_s);
					break;
				case 12:
					matImageView.setImageResource(R.drawable.wake_fire_s);
					break;
				case 13:
					matImageView.setImageResource(R.drawable.wake_wind_s);
					break;
				case 14:
					matImageView.setImageResource(R.drawable.wake_light_s);
					break;
				case 15:
					matImageView.setImageResource(R.drawable.wake_dark_s);
					break;
				case 21:
					matImageView.setImageResource(R.drawable.wake_water_m);
					break;
				case 22:
					matImageView.setImageResource(R.drawable.wake_fire_m);
					break;
				case 23:
					matImageView.setImageResource(R.drawable.wake_wind_m);
					break;
				case 24:
					matImageView.setImageResource(R.drawable.wake_light_m);
					break;
				case 25:
					matImageView.setImageResource(R.drawable.wake_dark_m);
					break;
				case 31:
					matImageView.setImageResource(R.drawable.wake_water_h);
					break;
				case 32:
					matImageView.setImageResource(R.drawable.wake_fire_h);
					break;
				case 33:
					matImageView.setImageResource(R.drawable.wake_wind_h);
					break;
				case 34:
					matImageView.setImageResource(R.drawable.wake_light_h);
					break;
				case 35:
					matImageView.setImageResource(R.drawable.wake_dark_h);
					break;
				}
			} else {
				// Types 4, 5 and 6 map to the small, medium and large magic images. Any other
				// value leaves the image unchanged.
				switch(Integer.parseInt(GlobalVariable.getCurrentMonster().getMonsterMattList().get(i).getMatType())) {
				case 4:
					matImageView.setImageResource(R.drawable.wake_magic_s);
					break;
				case 5:
					matImageView.setImageResource(R.drawable.wake_magic_m);
					break;
				case 6:
					matImageView.setImageResource(R.drawable.wake_magic_h);
					break;
				}
			}
			// The count is shown after an "x " prefix, so a count of 5 reads "x 5".
			matTextView.setText("x " + GlobalVariable.getCurrentMonster().getMonsterMattList().get(i).getMatNumber());
		}
		
		// The returned view may still receive the monster picture later, once the Volley request
		// completes.
		return view;
	}
	private void setMatText(TextView textView, int type) {
		
	}
	private void setMatPic(ImageView imageView, int type) {
		
	}
}
