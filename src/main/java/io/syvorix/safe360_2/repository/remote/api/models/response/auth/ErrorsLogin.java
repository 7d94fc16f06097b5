/*
 * Holds per-field error messages from a JSON error body: each key maps to an array of message
 * strings, and a key the server did not send stays null. Jackson fills the unannotated fields
 * through the public setters, whose names such as setSms_code give keys like sms_code, while star
 * is bound to the key "*" and unknown keys are ignored. Gson reads fields by their own names, with
 * star again mapped to "*". The object also travels as a Parcelable, writing all 31 arrays and
 * reading them back in one fixed order via ErrorsLoginCreator.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorsLogin implements Parcelable {
    /**
     * Each array lists the messages for one input key; for example {"email":["taken"]} gives email
     * a one-element array holding taken, and keys absent from the body leave their arrays null.
     */
    private String[] email;
    private String[] city;
    private String[] login;
    private String[] country;
    private String[] phone;
    private String[] role;
    /**
     * Snake-case names match the JSON keys directly for Gson and through the setter and getter
     * names for Jackson, so renaming a field or its accessors changes which key it binds to.
     */
    private String[] sms_code;
    private String[] session;
    private String[] password;
    private String[] birthday;
    private String[] sex;
    private String[] user_id;
    private String[] image_id;
    private String[] name;
    private String[] game_id;
    private String[] event_id;
    private String[] message;
    private String[] comment;
    private String[] text;
    private String[] stadium_id;
    private String[] rating;
    private String[] date;
    private String[] notify_id;
    private String[] code;
    private String[] repeat_period;
    private String[] currpass;
    private String[] type;
    private String[] vk_session;
    private String[] member;

    /**
     * The key "*" cannot be a Java identifier, so the field is named star and the key is given
     * explicitly for both Gson and Jackson; the same key is repeated on setStar.
     */
    @com.google.gson.annotations.SerializedName("*")
    @JsonProperty("*")
    private String[] star;
    /**
     * Only Jackson gets an explicit key here; Gson binds the field by its name, required, which is
     * the same text.
     */
    @JsonProperty("required")
    private String[] required;

    /**
     * Used by Jackson and Gson to create an empty object, leaving every array null until a
     * matching key fills it.
     */
    public ErrorsLogin() {
    }


    /**
     * Getters return the stored array itself rather than a copy, so a caller that changes an
     * element changes this object as well.
     */
    public String[] getBirthday() {
        return birthday;
    }

    public String[] getCity() {
        return city;
    }

    public String[] getCode() {
        return code;
    }

    public String[] getComment() {
        return comment;
    }

    public String[] getCountry() {
        return country;
    }

    public String[] getCurrpass() {
        return currpass;
    }

    public String[] getDate() {
        return date;
    }

    public String[] getEmail() {
        return email;
    }

    public String[] getEvent_id() {
        return event_id;
    }

    public String[] getGame_id() {
        return game_id;
    }

    public String[] getImage_id() {
        return image_id;
    }

    public String[] getLogin() {
        return login;
    }

    public String[] getMember() {
        return member;
    }

    public String[] getMessage() {
        return message;
    }

    public String[] getName() {
        return name;
    }

    public String[] getNotify_id() {
        return notify_id;
    }

    public String[] getPassword() {
        return password;
    }

    public String[] getPhone() {
        return phone;
    }

    public String[] getRating() {
        return rating;
    }

    public String[] getRepeat_period() {
        return repeat_period;
    }

    public String[] getRequired() {
        return required;
    }

    public String[] getRole() {
        return role;
    }

    public String[] getSession() {
        return session;
    }

    public String[] getSex() {
        return sex;
    }

    public String[] getSms_code() {
        return sms_code;
    }

    public String[] getStadium_id() {
        return stadium_id;
    }

    /**
     * Returns the messages that arrived under the "*" key.
     */
    public String[] getStar() {
        return star;
    }

    public String[] getText() {
        return text;
    }

    public String[] getType() {
        return type;
    }

    public String[] getUser_id() {
        return user_id;
    }

    public String[] getVk_session() {
        return vk_session;
    }

    /**
     * Setters keep the passed array reference, and Jackson calls them with the parsed array for
     * the matching key.
     */
    public void setBirthday(String[] birthday) {
        this.birthday = birthday;
    }

    public void setCity(String[] city) {
        this.city = city;
    }

    public void setCode(String[] code) {
        this.code = code;
    }

    public void setComment(String[] comment) {
        this.comment = comment;
    }

    public void setCountry(String[] country) {
        this.country = country;
    }

    public void setCurrpass(String[] currpass) {
        this.currpass = currpass;
    }

    public void setDate(String[] date) {
        this.date = date;
    }

    public void setEmail(String[] email) {
        this.email = email;
    }

    public void setEvent_id(String[] event_id) {
        this.event_id = event_id;
    }

    public void setGame_id(String[] game_id) {
        this.game_id = game_id;
    }

    public void setImage_id(String[] image_id) {
        this.image_id = image_id;
    }

    public void setLogin(String[] login) {
        this.login = login;
    }

    public void setMember(String[] member) {
        this.member = member;
    }

    public void setMessage(String[] message) {
        this.message = message;
    }

    public void setName(String[] name) {
        this.name = name;
    }

    public void setNotify_id(String[] notify_id) {
        this.notify_id = notify_id;
    }

    public void setPassword(String[] password) {
        this.password = password;
    }

    public void setPhone(String[] phone) {
        this.phone = phone;
    }

    public void setRating(String[] rating) {
        this.rating = rating;
    }

    public void setRepeat_period(String[] repeat_period) {
        this.repeat_period = repeat_period;
    }

    public void setRequired(String[] required) {
        this.required = required;
    }

    public void setRole(String[] role) {
        this.role = role;
    }

    public void setSession(String[] session) {
        this.session = session;
    }

    public void setSex(String[] sex) {
        this.sex = sex;
    }

    public void setSms_code(String[] sms_code) {
        this.sms_code = sms_code;
    }

    public void setStadium_id(String[] stadium_id) {
        this.stadium_id = stadium_id;
    }

    /**
     * This explicit "*" matches the field annotation, so Jackson routes a "*" value through this
     * setter instead of looking for a key named star.
     */
    @com.google.gson.annotations.SerializedName("*")
    @JsonProperty("*")
    public void setStar(String[] star) {
        this.star = star;
    }

    public void setText(String[] text) {
        this.text = text;
    }

    public void setType(String[] type) {
        this.type = type;
    }

    public void setUser_id(String[] user_id) {
        this.user_id = user_id;
    }

    public void setVk_session(String[] vk_session) {
        this.vk_session = vk_session;
    }

    @Override
    public String toString() {
        // Prints every array with Arrays.toString, which gives null for keys that were not sent;
        // for example, an object holding only email = ["taken"] prints email=[taken] and null for
        // the other 30 entries.
        return "ErrorsLogin{" +
                "email=" + Arrays.toString(email) +
                ", city=" + Arrays.toString(city) +
                ", login=" + Arrays.toString(login) +
                ", country=" + Arrays.toString(country) +
                ", phone=" + Arrays.toString(phone) +
                ", role=" + Arrays.toString(role) +
                ", sms_code=" + Arrays.toString(sms_code) +
                ", session=" + Arrays.toString(session) +
                ", password=" + Arrays.toString(password) +
                ", birthday=" + Arrays.toString(birthday) +
                ", sex=" + Arrays.toString(sex) +
                ", user_id=" + Arrays.toString(user_id) +
                ", image_id=" + Arrays.toString(image_id) +
                ", name=" + Arrays.toString(name) +
                ", game_id=" + Arrays.toString(game_id) +
                ", event_id=" + Arrays.toString(event_id) +
                ", message=" + Arrays.toString(message) +
                ", comment=" + Arrays.toString(comment) +
                ", text=" + Arrays.toString(text) +
                ", stadium_id=" + Arrays.toString(stadium_id) +
                ", rating=" + Arrays.toString(rating) +
                ", date=" + Arrays.toString(date) +
                ", notify_id=" + Arrays.toString(notify_id) +
                ", code=" + Arrays.toString(code) +
                ", repeat_period=" + Arrays.toString(repeat_period) +
                ", currpass=" + Arrays.toString(currpass) +
                ", type=" + Arrays.toString(type) +
                ", vk_session=" + Arrays.toString(vk_session) +
                ", member=" + Arrays.toString(member) +
                ", star=" + Arrays.toString(star) +
                ", required=" + Arrays.toString(required) +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel format: the Parcel constructor must read the same 31
        // arrays in the same order, so a field added to one list needs a matching line at the same
        // position in the other. writeStringArray writes a length before the strings, with -1 for
        // a null array, which keeps absent keys apart from empty arrays.
        dest.writeStringArray(this.email);
        dest.writeStringArray(this.city);
        dest.writeStringArray(this.login);
        dest.writeStringArray(this.country);
        dest.writeStringArray(this.phone);
        dest.writeStringArray(this.role);
        dest.writeStringArray(this.sms_code);
        dest.writeStringArray(this.session);
        dest.writeStringArray(this.password);
        dest.writeStringArray(this.birthday);
        dest.writeStringArray(this.sex);
        dest.writeStringArray(this.user_id);
        dest.writeStringArray(this.image_id);
        dest.writeStringArray(this.name);
        dest.writeStringArray(this.game_id);
        dest.writeStringArray(this.event_id);
        dest.writeStringArray(this.message);
        dest.writeStringArray(this.comment);
        dest.writeStringArray(this.text);
        dest.writeStringArray(this.stadium_id);
        dest.writeStringArray(this.rating);
        dest.writeStringArray(this.date);
        dest.writeStringArray(this.notify_id);
        dest.writeStringArray(this.code);
        dest.writeStringArray(this.repeat_period);
        dest.writeStringArray(this.currpass);
        dest.writeStringArray(this.type);
        dest.writeStringArray(this.vk_session);
        dest.writeStringArray(this.member);
        // star and required come after the 29 snake-case fields here, and the constructor reads
        // them last as well.
        dest.writeStringArray(this.star);
        dest.writeStringArray(this.required);
    }

    /**
     * Mirrors writeToParcel line by line; createStringArray returns null when the stored length is
     * -1 and a new array otherwise, so both null and empty arrays survive the round trip.
     */
    protected ErrorsLogin(Parcel in) {
        this.email = in.createStringArray();
        this.city = in.createStringArray();
        this.login = in.createStringArray();
        this.country = in.createStringArray();
        this.phone = in.createStringArray();
        this.role = in.createStringArray();
        this.sms_code = in.createStringArray();
        this.session = in.createStringArray();
        this.password = in.createStringArray();
        this.birthday = in.createStringArray();
        this.sex = in.createStringArray();
        this.user_id = in.createStringArray();
        this.image_id = in.createStringArray();
        this.name = in.createStringArray();
        this.game_id = in.createStringArray();
        this.event_id = in.createStringArray();
        this.message = in.createStringArray();
        this.comment = in.createStringArray();
        this.text = in.createStringArray();
        this.stadium_id = in.createStringArray();
        this.rating = in.createStringArray();
        this.date = in.createStringArray();
        this.notify_id = in.createStringArray();
        this.code = in.createStringArray();
        this.repeat_period = in.createStringArray();
        this.currpass = in.createStringArray();
        this.type = in.createStringArray();
        this.vk_session = in.createStringArray();
        this.member = in.createStringArray();
        this.star = in.createStringArray();
        this.required = in.createStringArray();
    }

    /**
     * Android looks up this public static CREATOR field by name when unparceling;
     * ErrorsLoginCreator does the work by calling the protected constructor.
     */
    public static final Parcelable.Creator<ErrorsLogin> CREATOR = new ErrorsLoginCreator();
}
