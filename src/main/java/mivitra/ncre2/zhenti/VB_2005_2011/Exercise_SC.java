/*
 * Holds one single-choice exercise: an image resource id, the question, four option texts, an
 * explanation, the correct answer, the user's answer and an int stored as checkedRB. Option,
 * question and explanation setters take a StringBuilder and keep a String copy made at the time of
 * the call, so changes to the builder afterwards are not seen. The correct and user answers are
 * set as plain Strings instead.
 */
package mivitra.ncre2.zhenti.VB_2005_2011;

public class Exercise_SC {

	private int imageSrc;
	private String exerciseText;
	private String answerA;
	private String answerB;
	private String answerC;
	private String answerD;
	private String explainText;
	private String correctAnswer;
	/**
	 * Null until set, unlike the user answer in Exercise_FITB, which starts as "".
	 */
	private String customerAnswer;
	/**
	 * An int field, so it reads 0 until setCheckedRB is called.
	 */
	private int checkedRB;
	
	public int getImageSrc() {
		return imageSrc;
	}
	public void setImageSrc(int imageSrc) {
		this.imageSrc = imageSrc;
	}
	public String getCorrectAnswer() {
		return correctAnswer;
	}
	public void setCorrectAnswer(String correctAnswer) {
		this.correctAnswer = correctAnswer;
	}
	public String getCustomerAnswer() {
		return customerAnswer;
	}
	public void setCustomerAnswer(String customerAnswer) {
		this.customerAnswer = customerAnswer;
	}
	public String getAnswerA() {
		return answerA;
	}
	public void setAnswerA(StringBuilder answerA) {
		this.answerA = answerA.toString();
	}
	public String getAnswerB() {
		return answerB;
	}
	public void setAnswerB(StringBuilder answerB) {
		this.answerB = answerB.toString();
	}
	public String getAnswerC() {
		return answerC;
	}
	public void setAnswerC(StringBuilder answerC) {
		this.answerC = answerC.toString();
	}
	public String getAnswerD() {
		return answerD;
	}
	public void setAnswerD(StringBuilder answerD) {
		this.answerD = answerD.toString();
	}
	public int getCheckedRB() {
		return checkedRB;
	}
	public void setCheckedRB(int checkedRB) {
		this.checkedRB = checkedRB;
	} 
	public String getExplainText() {
		return explainText;
	}
	public void setExplainText(StringBuilder explainText) {
		this.explainText = explainText.toString();
	}
	public String getExerciseText() {
		return exerciseText;
	}
	public void setExerciseText(StringBuilder exerciseText) {
		this.exerciseText = exerciseText.toString();
	}
}
