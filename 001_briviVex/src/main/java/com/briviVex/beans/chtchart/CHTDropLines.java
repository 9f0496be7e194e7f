package com.briviVex.beans.chtchart;

public class CHTDropLines {
}
