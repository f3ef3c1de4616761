/*
 * Caches the child views of a single-choice question layout: question text, the A to D option
 * texts and labels, the radio group, the answer and explanation buttons, and the correct-answer
 * and your-answer result fields. Each getter resolves its view from base by ID on first use and
 * reuses the stored reference afterwards. A lookup that returns null leaves the field null, so the
 * next call tries again. All getters share the single base passed to the constructor.
 */
package mivitra.ncre2.zhenti.VB_2005_2011;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

public class SC_ViewWrapper {
	TextView tvExer = null;
	TextView tvA = null;
	TextView tvB = null;
	TextView tvC = null;
	TextView tvD = null;
	
	/**
	 * Fields declared without an initializer still start as null, so these use the same lazy
	 * lookup as the explicitly nulled fields above.
	 */
	TextView aLabel,bLabel,cLabel,dLabel,tiLabel,tvCorrectA,tvYourA;
	 
	RadioGroup rg = null;
	
	ImageView iv;
	Button answerButton = null;
	Button explainButton = null;
	
	View base;

	SC_ViewWrapper(View base) {
		 this.base = base;
	}
	
	/**
	 * The result fields are looked up under the same base as the question views. This only works
	 * when base is a layout that contains TV_correctA and TV_yourA.
	 */
	public TextView getTVCorrectA_SC_N_Result() { 
	    if (tvCorrectA == null) { 
	    	tvCorrectA = (TextView)base.findViewById(R.id.TV_correctA);   
	    }
	    return (tvCorrectA); 
	}
	
	public TextView getTVYourA_SC_N_Result() { 
	    if (tvYourA == null) { 
	    	tvYourA = (TextView)base.findViewById(R.id.TV_yourA);   
	    }
	    return (tvYourA); 
	}
	
	public TextView getTi() { 
	    if (tiLabel == null) { 
	        tiLabel = (TextView)base.findViewById(R.id.TV_nr);   
	    }
	    return (tiLabel); 
	}
	public TextView getA() { 
	    if (aLabel == null) { 
	        aLabel = (TextView)base.findViewById(R.id.TV_LabelA);   
	    }
	    return (aLabel); 
	}
	public TextView getB() { 
	    if (bLabel == null) { 
	        bLabel = (TextView)base.findViewById(R.id.TV_LabelB);   
	    }
	    return (bLabel); 
	}
	public TextView getC() { 
	    if (cLabel == null) { 
	        cLabel = (TextView)base.findViewById(R.id.TV_LabelC);   
	    }
	    return (cLabel); 
	}
	public TextView getD() { 
	    if (dLabel == null) { 
	        dLabel = (TextView)base.findViewById(R.id.TV_LabelD);   
	    }
	    return (dLabel); 
	}
	
	public ImageView getImageView() { 
	    if (iv == null) { 
	        iv = (ImageView)base.findViewById(R.id.IV_SC);   
	    }
	    return (iv); 
	}
	
	public Button getAnswerButton() { 
	    if (answerButton == null) { 
	        answerButton = (Button)base.findViewById(R.id.B_show_answer);   
	    }
	    return (answerButton); 
	}
	
	public Button getExplainButton() { 
	    if (explainButton == null) { 
	        explainButton = (Button)base.findViewById(R.id.B_show_explanation);   
	    }
	    return (explainButton); 
	}
	
	/**
	 * The getters below follow the same pattern but are package-private, so only classes in this
	 * package can call them.
	 */
	TextView getTVExer() {
	    if (tvExer == null) {
	        tvExer = (TextView)base.findViewById(R.id.TV_exercise);   
	    }
	    return (tvExer);
	}
	TextView getTVA() {
	    if (tvA == null) {
	        tvA = (TextView)base.findViewById(R.id.TV_AnswerA);   
	    }
	    return (tvA);
	}
	
	TextView getTVB() {
	    if (tvB == null) {
	        tvB = (TextView)base.findViewById(R.id.TV_AnswerB);   
	    }
	    return (tvB);
	}
	TextView getTVC() {
	    if (tvC == null) {
	        tvC = (TextView)base.findViewById(R.id.TV_AnswerC);   
	    }
	    return (tvC);
	}
	TextView getTVD() {
	    if (tvD == null) {
	        tvD = (TextView)base.findViewById(R.id.TV_AnswerD);   
	    }
	    return (tvD);
	}
	
	/**
	 * The cast throws ClassCastException if RadioGroup_answers names a view that is not a
	 * RadioGroup. A missing ID simply returns null.
	 */
	RadioGroup getRadioGroup() {
	    if (rg == null) {
	        rg = (RadioGroup)base.findViewById(R.id.RadioGroup_answers);   
	    }
	    return (rg);
	}

}
