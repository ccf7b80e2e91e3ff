package com.alnoto.cloudshopping;

public final class R {}
