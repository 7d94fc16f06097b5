/*
 * Request body that Jackson writes as {"name": ...}; the name is fixed at construction, with no
 * setter or getter.
 */
package io.syvorix.safe360_2.repository.remote.api.models.request.profile;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NameRequest {

	@JsonProperty("name")
	private String name;

	public NameRequest(String name) {
        this.name = name;
    }

	@Override
 	public String toString(){
		return 
			"NameRequest{" + 
			"name = '" + name + '\'' + 
			"}";
		}
}
