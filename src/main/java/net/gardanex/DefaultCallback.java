package net.gardanex;

import l.f_2;

class DefaultCallback implements f_2 {
}
