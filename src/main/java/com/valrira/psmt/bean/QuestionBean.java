/*
 * Empty class with no fields or methods, so it holds no data.
 */
package com.valrira.psmt.bean;

public class QuestionBean {
}
