/*
 * Shows answer screens in two tabs: the first hosts the single-choice result activity and the
 * second the fill-in-the-blank result activity. onCreate applies the saved theme and builds each
 * tab through setupTab, which takes its indicator view from createTabView. It then selects the tab
 * index passed in the launching intent.
 */
package mivitra.ncre2.zhenti.VB_2005_2011;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

public class ShowAnswer_TabAct extends TabActivity {
	TabHost mTabHost;
	public static ShowAnswer_TabAct theInstance;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme runs before setContentView so the inflated layout picks up the stored theme.
        // R.style.appTheme is used when no theme has been saved.
        SharedPreferences appSettings = this.getSharedPreferences("Setting_mivitra", Context.MODE_PRIVATE); 
        int theme = appSettings.getInt("theme", R.style.appTheme);
        setTheme(theme);
        
        // requestWindowFeature must come before setContentView, otherwise Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.tabs);
        if(ChooseMode_Act.hide_titlebar)
        	findViewById(R.id.tabsTitle).setVisibility(View.GONE);
        else
        	((TextView)findViewById(R.id.tabsTitle)).setText(ChooseExam_Act.TitleInfo);
        
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        setupTab(new TextView(this), "单选答案", new Intent(this, Show_SC_N_Result_Act.class));
        setupTab(new TextView(this), "填空题答案", new Intent(this, Show_FITB_N_Result_Act.class));
        Intent i = getIntent();
		Bundle bundle = i.getExtras();
		// The launching intent must carry extras, or getExtras returns null here. Tabs are indexed
		// in the order they were added: 0 is single-choice and 1 is fill-in-the-blank.
		int activeT = bundle.getInt("tab");
		mTabHost.setCurrentTab(activeT);
    }     
    
    private void setupTab(final View view, final String tag,Intent i) {
	    View tabview = createTabView(mTabHost.getContext(), tag);
	    TabSpec tabSpec =  mTabHost.newTabSpec(tag).setIndicator(tabview).setContent(i);
	    mTabHost.addTab(tabSpec);
	}
    
	private static View createTabView(final Context context, final String text) {
	    // Inflated with a null parent, so the layout params on the root of tabs_bg are not
	    // applied.
	    View view = LayoutInflater.from(context).inflate(R.layout.tabs_bg, null);
	    TextView tv = (TextView) view.findViewById(R.id.tabsText);
	    tv.setText(text);
	    return view;
	}
}
