/*
 * Holds the JSON reply of the product-database sync: a flag telling whether images changed, with
 * their file names, and one flag for each of the category, subcategory and keyword CSV files.
 * Jackson binds the snake_case keys to these fields.
 */
package com.allerio.productninja.intentservice;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class GetUpdateProductDatabaseResponse {
	@JsonProperty("is_image")	
	private boolean	isImage;	
	/**
	 * Image file names. Each is joined to the local product image folder and to the remote image
	 * path, and is read only when is_image is true. The field stays null when the key is absent
	 * from the reply.
	 */
	@JsonProperty("images")
	private ArrayList<String>	images;
	@JsonProperty("is_category_csv_updated")	
	private boolean	isCategoryCSVUpdated;
	@JsonProperty("is_subcategory_csv_updated")	
	private boolean	isSubCategoryCSVUpdated;
	@JsonProperty("is_keyword_csv_updated")	
	private boolean	isKeywordCSVUpdated;


	public boolean isImage() {
		return isImage;
	}
	public void setImage(boolean isImage) {
		this.isImage = isImage;
	}
	public ArrayList<String> getImages() {
		return images;
	}
	public void setImages(ArrayList<String> images) {
		this.images = images;
	}
	public boolean isCategoryCSVUpdated() {
		return isCategoryCSVUpdated;
	}
	public void setCategoryCSVUpdated(boolean isCategoryCSVUpdated) {
		this.isCategoryCSVUpdated = isCategoryCSVUpdated;
	}
	public boolean isSubCategoryCSVUpdated() {
		return isSubCategoryCSVUpdated;
	}
	public void setSubCategoryCSVUpdated(boolean isSubCategoryCSVUpdated) {
		this.isSubCategoryCSVUpdated = isSubCategoryCSVUpdated;
	}
	public boolean isKeywordCSVUpdated() {
		return isKeywordCSVUpdated;
	}
	public void setKeywordCSVUpdated(boolean isKeywordCSVUpdated) {
		this.isKeywordCSVUpdated = isKeywordCSVUpdated;
	}
}
