/*
 * Plain mutable holder for a brand's contact and about details: email and phone arrays, name,
 * about text and its title, a flag for showing only the about text, a title and a list of
 * AboutUsInfoItem. It is not Parcelable and declares no constructor, so its fields start null or
 * false until set.
 */
package alrelio.android.consumer.data.models;

import java.util.ArrayList;

public class BrandConnect {
    private String[] email;
    /**
     * Phones are held twice, as numbers here and as strings in phones. The two are set separately
     * and nothing keeps them in step.
     */
    private long[] phone;
    private String[] phones;
    private String brandName;
    private String aboutBrand;
    private String aboutBrandTitle;
    private boolean showOnlyAboutBrand;

    private String title;
    private ArrayList<AboutUsInfoItem> info;

    public String getAboutBrand() {
        return aboutBrand;
    }

    public String getAboutBrandTitle() {
        return aboutBrandTitle;
    }

    public String getBrandName() {
        return brandName;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this object.
     */
    public String[] getEmail() {
        return email;
    }

    public ArrayList<AboutUsInfoItem> getInfo() {
        return info;
    }

    public long[] getPhone() {
        return phone;
    }

    public String[] getPhones() {
        return phones;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowOnlyAboutBrand() {
        return showOnlyAboutBrand;
    }

    public void setAboutBrand(String aboutBrand) {
        this.aboutBrand = aboutBrand;
    }

    public void setAboutBrandTitle(String aboutBrandTitle) {
        this.aboutBrandTitle = aboutBrandTitle;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setEmail(String[] email) {
        this.email = email;
    }

    public void setInfo(ArrayList<AboutUsInfoItem> info) {
        this.info = info;
    }

    public void setPhone(long[] phone) {
        this.phone = phone;
    }

    public void setPhones(String[] phones) {
        this.phones = phones;
    }

    public void setShowOnlyAboutBrand(boolean showOnlyAboutBrand) {
        this.showOnlyAboutBrand = showOnlyAboutBrand;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
