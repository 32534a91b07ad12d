#!/bin/bash
# Puts the AARs' classes on the class path and builds R and the resource package with Debian's aapt.
# One resource table is built from src/main/res, stubs/res (the host's com.weltetia.common resources)
# and the AARs' res; R.java is copied into every package that needs an R class.
set -e
cd "$(dirname "$0")/.."
t=target; mkdir -p $t/classes $t/generated-sources/r $t/r
res=(-S src/main/res -S stubs/res); pkgs=(com.jd.lib.shareorder com.weltetia.common)
for a in $t/aar/*.aar; do n=${a%.aar}; [ -d $n ] || unzip -qo $a -d $n; done
for d in $t/aar/*/; do
  [ -f $d/classes.jar ] && (cd $t/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*' || true)
  if [ -d $d/res ] && [ -s $d/R.txt ]; then
    res+=(-S $d/res); pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  fi
done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/resources.ap_
for p in "${pkgs[@]}"; do
  mkdir -p $t/generated-sources/r/${p//.//}
  sed "s/^package .*;/package $p;/" $t/r/R.java > $t/generated-sources/r/${p//.//}/R.java
done
