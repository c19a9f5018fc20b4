/*
 * Holds one document entry's name, type, remarks and link as plain strings. Each field has a
 * getter and a setter with no checks, and every field stays null until it is set.
 */
package alrelio.android.consumer.data.models;

class ADPPDocumentResponse {
    private String Name;
    private String Type;
    private String Remarks;
    private String Link;

    public String getLink() {
        return Link;
    }

    public String getName() {
        return Name;
    }

    public String getRemarks() {
        return Remarks;
    }

    public String getType() {
        return Type;
    }

    public void setLink(String link) {
        this.Link = link;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }

    public void setType(String type) {
        this.Type = type;
    }
}
