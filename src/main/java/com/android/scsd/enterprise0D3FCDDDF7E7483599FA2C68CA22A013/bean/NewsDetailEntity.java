package com.android.scsd.enterprise0D3FCDDDF7E7483599FA2C68CA22A013.bean;

/**
 * A news article's detail; the detail screen shows the article as a web page, so no field is
 * read yet.
 */
public class NewsDetailEntity {
}
