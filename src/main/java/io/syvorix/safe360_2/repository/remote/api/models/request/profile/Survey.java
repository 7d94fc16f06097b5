package io.syvorix.safe360_2.repository.remote.api.models.request.profile;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of survey/post: the user's answer and how many days the app went unused.
 */
public class Survey {

	@JsonProperty("userId")
	private Integer userId;

	@JsonProperty("daysWithoutUsing")
	private int daysWithoutUsing;

	@JsonProperty("text")
	private String text;

	public Survey() {
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public int getDaysWithoutUsing() {
		return daysWithoutUsing;
	}

	public void setDaysWithoutUsing(int daysWithoutUsing) {
		this.daysWithoutUsing = daysWithoutUsing;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
 	public String toString(){
		return
			"Survey{" +
			"userId = '" + userId + '\'' +
			",daysWithoutUsing = '" + daysWithoutUsing + '\'' +
			",text = '" + text + '\'' +
			"}";
		}
}
