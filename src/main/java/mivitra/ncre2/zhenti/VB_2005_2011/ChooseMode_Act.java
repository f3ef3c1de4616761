/*
 * Lets the user pick training or exam mode for the paper chosen on ChooseExam_Act, plus a
 * title-bar option and a text size. onCreate copies ChooseExam_Act.TitleInfo; if it is null, the
 * user is sent back to that screen and this one finishes. The checkbox and the spinner each save
 * their choice to the default preferences and to a static field (hide_titlebar, size). Both mode
 * buttons set modeInfo and then start ShowExam_TabAct with no extras, so these statics hold
 * everything chosen here.
 */
package mivitra.ncre2.zhenti.VB_2005_2011;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TextView;

public class ChooseMode_Act extends Activity {
	/**
	 * Set to "Training" or "Exam" by the button pressed, just before ShowExam_TabAct starts. It
	 * stays empty until then.
	 */
	protected static String modeInfo = "";
	/**
	 * Text size in the range 12 to 24 when chosen from the spinner. When the size is restored from
	 * preferences, it keeps whatever int was stored, even an out-of-range one.
	 */
	protected static int size;
	CheckBox checkbox;
	protected static boolean hide_titlebar = false;
	
	TextView tvExamChosen;
	Button bTraining, bExam;
	Spinner s;
	
	SharedPreferences preferences = null;
	
	private String titleInfo = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        preferences = getSharedPreferences("Setting_mivitra", MODE_PRIVATE);
        // The theme is applied here, before requestWindowFeature and setContentView.
        this.setTheme(preferences.getInt("theme", R.style.appTheme));
        
		final boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
		setContentView(R.layout.choose_mode_act);
		titleInfo = ChooseExam_Act.TitleInfo;	
		// Null when no paper was picked on ChooseExam_Act in this process. The user is sent back
		// there, and this screen finishes.
		if(titleInfo==null){
			final Intent i = new Intent(ChooseMode_Act.this, ChooseExam_Act.class);
			startActivity(i);
			finish();
			return;
		}
		if (customTitleSupported) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.title);
			TextView title = (TextView) this.findViewById(R.id.TV_title);
			title.setText("您选择了：" + titleInfo + "!");
		}
		
		
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        
        hide_titlebar = preferences.getBoolean("hide_titlebar", false);
		checkbox = (CheckBox) this.findViewById(R.id.CB_titlebar);
		checkbox.setChecked(hide_titlebar);
		checkbox.setOnCheckedChangeListener( new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
	                boolean isChecked) {
				// The preference is committed first and only then copied into the static field, so
				// both always end up holding the same checkbox state.
				Editor editor = preferences.edit();
				editor.putBoolean("hide_titlebar", isChecked);
				editor.commit();
				
				hide_titlebar = isChecked;
			}
		});

		s = (Spinner) findViewById(R.id.spinner);
		
		final ArrayAdapter<?> adapter = ArrayAdapter.createFromResource(this, 
				R.array.TextSize, R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		s.setAdapter(adapter);
		
	    preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	    // For stored sizes 12 to 24, the spinner index is the size minus 12: for example, 16 gives
	    // index 4. Any other value also selects index 4.
	    int us=preferences.getInt("userselection", 16);
	    switch(us){
	    case 12:s.setSelection(0); break;
	    case 13:s.setSelection(1); break;
	    case 14:s.setSelection(2); break;
	    case 15:s.setSelection(3); break;
	    case 16:s.setSelection(4); break;
	    case 17:s.setSelection(5); break;
	    case 18:s.setSelection(6); break;
	    case 19:s.setSelection(7); break;
	    case 20:s.setSelection(8); break;
	    case 21:s.setSelection(9); break;
	    case 22:s.setSelection(10); break;
	    case 23:s.setSelection(11); break;
	    case 24:s.setSelection(12); break;
	    default:s.setSelection(4);
	    }
	    // size takes the stored value as is. A stored 30 shows index 4 in the spinner, yet size
	    // stays 30 until the user picks an item.
	    size = us;
	    	    
		s.setOnItemSelectedListener(new OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long id) {
				// The reverse mapping is position + 12: for example, index 6 gives 18. The result
				// is saved under "userselection", the same key read above.
				int i = s.getSelectedItemPosition();
				switch(i){
				case 0:size = 12; break;
				case 1:size = 13; break;
				case 2:size = 14; break;
				case 3:size = 15; break;
				case 4:size = 16; break;
				case 5:size = 17; break;
				case 6:size = 18; break;
				case 7:size = 19; break;
				case 8:size = 20; break;
				case 9:size = 21; break;
				case 10:size = 22; break;
				case 11:size = 23; break;
				case 12:size = 24; break;
				default:size = 16;
				}
				Editor editor = preferences.edit();
				editor.putInt("userselection", size);
				editor.commit();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}			
		});

		bTraining = (Button) findViewById(R.id.B_training_choose_mode);		
		bExam = (Button) findViewById(R.id.B_exam_choose_mode);		
		
		bTraining.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				final Intent iExer = new Intent(ChooseMode_Act.this, ShowExam_TabAct.class);
				modeInfo = "Training";
				
				startActivity(iExer);
			}	
		});
		
		bExam.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				final Intent iExam = new Intent(ChooseMode_Act.this, ShowExam_TabAct.class);
				modeInfo = "Exam";
				
				startActivity(iExam);
			}	
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// titleInfo is copied only in onCreate, so this repeats onCreate's null check and sends
		// the user back to ChooseExam_Act when no title was set.
		if(titleInfo==null){
			final Intent i = new Intent(ChooseMode_Act.this, ChooseExam_Act.class);
			startActivity(i);
		}
	}

}
