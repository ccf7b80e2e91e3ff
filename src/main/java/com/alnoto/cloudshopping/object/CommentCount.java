/*
 * Serializable pair of counts, Reply and Topic, both defaulting to zero and passed through plain
 * accessors unchanged.
 */
package com.alnoto.cloudshopping.object;

import java.io.Serializable;

public class CommentCount implements Serializable {
	private static final long serialVersionUID = 1L;

	int Reply;
	int Topic;

	public int getReply() {
		return Reply;
	}

	public int getTopic() {
		return Topic;
	}

	public void setReply(int reply) {
		Reply = reply;
	}

	public void setTopic(int topic) {
		Topic = topic;
	}
}
