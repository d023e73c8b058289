/*
 * Holds one row of client file metadata as plain mutable fields, which ClientFilesDao binds to and
 * reads from the CLIENT_FILES table. It has no session or relation logic, and FilePath is the
 * field the DAO uses as the key.
 */
package com.zaltetia.model;

/**
 * Entity mapped to table "CLIENT_FILES".
 */
public class ClientFiles {

    /**
     * ClientID and FileID are plain values; nothing here ties them to a Client object or requires
     * them to be set.
     */
    private Long ClientID;
    private Long FileID;
    private String FileName;
    private String FilePath;
    /**
     * Boxed Boolean so the value can be null as well as true or false; ClientFilesDao stores null
     * as SQL NULL.
     */
    private Boolean IsActive;
    private Boolean IsPublic;
    private String FileLabel;

    public ClientFiles() {
    }

    /**
     * Sets only FilePath, the key that ClientFilesDao reads with getKey, and leaves every other
     * field null.
     */
    public ClientFiles(String FilePath) {
        this.FilePath = FilePath;
    }

    public ClientFiles(Long ClientID, Long FileID, String FileName, String FilePath, Boolean IsActive, Boolean IsPublic, String FileLabel) {
        this.ClientID = ClientID;
        this.FileID = FileID;
        this.FileName = FileName;
        this.FilePath = FilePath;
        this.IsActive = IsActive;
        this.IsPublic = IsPublic;
        this.FileLabel = FileLabel;
    }

    public Long getClientID() {
        return ClientID;
    }

    public void setClientID(Long ClientID) {
        this.ClientID = ClientID;
    }

    public Long getFileID() {
        return FileID;
    }

    public void setFileID(Long FileID) {
        this.FileID = FileID;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String FileName) {
        this.FileName = FileName;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String FilePath) {
        this.FilePath = FilePath;
    }

    public Boolean getIsActive() {
        return IsActive;
    }

    public void setIsActive(Boolean IsActive) {
        this.IsActive = IsActive;
    }

    public Boolean getIsPublic() {
        return IsPublic;
    }

    public void setIsPublic(Boolean IsPublic) {
        this.IsPublic = IsPublic;
    }

    public String getFileLabel() {
        return FileLabel;
    }

    public void setFileLabel(String FileLabel) {
        this.FileLabel = FileLabel;
    }

}
