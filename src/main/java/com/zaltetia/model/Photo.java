/*
 * Plain data holder for one PHOTO row: its key, the owning job's id, a file path string and a
 * timestamp, with getters and setters and no logic of its own.
 */
package com.zaltetia.model;

/**
 * Entity mapped to table PHOTO.
 */
public class Photo {

    private Long id;
    private Long JobID;
    private String FilePath;
    private java.util.Date DateTime;

    public Photo() {
    }

    public Photo(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches PhotoDao's readEntity, which passes columns 0 to 3 in this order.
     */
    public Photo(Long id, Long JobID, String FilePath, java.util.Date DateTime) {
        this.id = id;
        this.JobID = JobID;
        this.FilePath = FilePath;
        this.DateTime = DateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getJobID() {
        return JobID;
    }

    public void setJobID(Long JobID) {
        this.JobID = JobID;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String FilePath) {
        this.FilePath = FilePath;
    }

    public java.util.Date getDateTime() {
        return DateTime;
    }

    public void setDateTime(java.util.Date DateTime) {
        this.DateTime = DateTime;
    }

}
