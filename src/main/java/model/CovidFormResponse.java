package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A COVID form's outcome: the risk the answers score, its advice and guidance document, and the
 * answers given; a refused form carries the server's message alone.
 */
public class CovidFormResponse implements Serializable {

    public String status;
    public String message;
    public String risk;
    public String title;
    public String advice;
    public int score;
    @SerializedName("document_url")
    public String documentUrl;
    public List<Answer> answers;

    /** A question and the answer given to it. */
    public static class Answer implements Serializable {
        public String question;
        public String answer;
    }
}
