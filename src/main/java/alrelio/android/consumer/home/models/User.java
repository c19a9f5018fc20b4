/*
 * Package-private holder of a user name and three integer counts (contacts, devices and
 * locations), exposed through plain getters and setters, with every count starting at 0.
 */
package alrelio.android.consumer.home.models;

class User {

  private int contacts;

  private int devices;

  public User() {
  }

  public int getContacts() {
    return contacts;
  }

  public int getDevices() {
    return devices;
  }

  public int getLocations() {
    return locations;
  }

  public String getUname() {
    return uname;
  }

  public void setContacts(int contacts) {
    this.contacts = contacts;
  }

  public void setDevices(int devices) {
    this.devices = devices;
  }

  public void setLocations(int locations) {
    this.locations = locations;
  }

  public void setUname(String uname) {
    this.uname = uname;
  }

  private int locations;
  private String uname;
}
