package model;

/** The server's answer to the COVID scanner's answers: its status, message and the form's outcome. */
public class ScanResult {

    public String status;
    public String message;
    public CovidFormResponse result;
}
