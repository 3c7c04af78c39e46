/*
 * Holds one answer to a review question as a Gson-mapped bean: the question's id and text, plus a
 * free-text answer and a numeric answer, each sent under the JSON key named in its annotation.
 */
package com.caldebex.valvirix.model.request;

import com.google.gson.annotations.SerializedName;

public class ReviewResponse {

    @SerializedName("questionId")
    private String questionId;

    @SerializedName("questionText")
    private String questionText;

    @SerializedName("textInput")
    private String textInput;

    /**
     * Boxed Integer, so an unanswered numeric question can stay null; with Gson's default settings
     * a null field is left out of the JSON instead of being written as 0.
     */
    @SerializedName("numberInput")
    private Integer numberInput;

    public Integer getNumberInput() {
        return numberInput;
    }

    public void setNumberInput(Integer intValue) {
        this.numberInput = intValue;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getTextInput() {
        return textInput;
    }

    public void setTextInput(String textInput) {
        this.textInput = textInput;
    }

}
