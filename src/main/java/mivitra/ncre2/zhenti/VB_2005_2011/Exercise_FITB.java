/*
 * Holds one fill-in-the-blank exercise: an image resource id, the question text, the correct
 * answer and the user's answer, which starts empty. The text setters take a StringBuilder and
 * store its String copy, so later edits to the builder do not change the exercise.
 */
package mivitra.ncre2.zhenti.VB_2005_2011;

public class Exercise_FITB {
	private int fitbImgSrc;
	private String exerciseText;
	private String correctA;
	private String customerA = "";

	public int getFitbImageSrc() {
		return fitbImgSrc;
	}
	public void setFitbImageSrc(int imageSrc) {
		this.fitbImgSrc = imageSrc;
	}
	public String getExerciseText() {
		return exerciseText;
	}
	public void setExerciseText(StringBuilder exerciseText) {
		this.exerciseText = exerciseText.toString();
	}
	public String getCorrectA() {
		return correctA;
	}
	public void setCorrectA(StringBuilder correctA) {
		this.correctA = correctA.toString();
	} 
	public String getCustomerA() {
		return customerA;
	}
	public void setCustomerA(String customerA) {
		this.customerA = customerA;
	}
}
