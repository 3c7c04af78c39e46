package com.caldebex.valvirix.model.request;

import serialization.JsonKey;

/**
 * One answer to a review question. Either textInput or numberInput may carry the answer, and both
 * stay null until set.
 */
public class ReviewResponse {

    @JsonKey("questionId")
    private String questionId;

    @JsonKey("questionText")
    private String questionText;

    @JsonKey("textInput")
    private String textInput;

    /**
     * Boxed Integer, so an unanswered numeric question serializes as null rather than 0.
     */
    @JsonKey("numberInput")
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
