/*
 * Adds a session string and a passwordSet flag to the base flags. The constructors that take a
 * session mark the response as successful, and equality and hashing look only at the session.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response.base;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

public class SessionResponse extends BaseResponse {
  @JsonProperty("session")
  private String session;
  /**
   * Has no JSON name of its own, so Jackson maps it through isPasswordSet and setPasswordSet as
   * passwordSet.
   */
  private boolean passwordSet;

  public SessionResponse() {
  }

  public SessionResponse(String session, boolean passwordSet) {
    this.session = session;
    this.passwordSet = passwordSet;
    super.setSuccess(true);
  }
  /**
   * Leaves passwordSet false.
   */
  public SessionResponse(String session) {
    this.session = session;
    super.setSuccess(true);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The classes must match exactly, so a subclass instance is never equal to this one; success,
    // predefined and passwordSet are not compared.
    if (o == null || getClass() != o.getClass()) return false;
    SessionResponse that = (SessionResponse) o;
    return Objects.equals(session, that.session);
  }

  public String getSession() {
    return session;
  }

  @Override
  public int hashCode() {
    return Objects.hash(session);
  }

  public boolean isPasswordSet() {
    return passwordSet;
  }

  public void setPasswordSet(boolean passwordSet) {
    this.passwordSet = passwordSet;
  }

  public void setSession(String session) {
    this.session = session;
  }

  @Override
  public String toString() {
    return "BaseSessionResponse{" +
            "session='" + session + '\'' +
            '}';
  }
}
