package com.alvabex.treasy.bean;

/**
 * Answer of getExamAnalysis / getFirstExamAnalysis. No caller reads a field of it yet.
 */
public class ExamAnalysisBean {
}
