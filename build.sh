set -e
npm i
C=node_modules/@capacitor/android/capacitor/src/main L=target/dependency
d(){ echo "<dependencies>$(printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' ${@//:/ })</dependencies>";}
echo "<project><modelVersion>4.0.0</modelVersion><groupId>com.cymero</groupId><artifactId>map4</artifactId><version>1</version><dependencyManagement>$(d androidx.lifecycle:lifecycle-{runtime,livedata-core}:2.6.1:aar)</dependencyManagement>$(d {androidx.{appcompat:appcompat:1.6.1,coordinatorlayout:coordinatorlayout:1.2.0,webkit:webkit:1.12.1},org.apache.cordova:framework:10.1.1}:aar {org.robolectric:robolectric:4.18.1,junit:junit:4.13.2,org.robolectric:android-all:14-robolectric-10818077}:jar)</project>">pom.xml
mvn -q dependency:copy-dependencies
for f in $L/*.aar;do x=${f%.aar};unzip -qo $f -d $x;mv $x/classes.jar $x.jar;[ -d $x/res ]&&S+=" -S $x/res";P+=:$(grep -oP 'package="\K[^"]*' $x/AndroidManifest.xml);done
sed -i 's/<id /<item type="id" /' $L/*/res/values/values.xml
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res -S $C/res $S --auto-add-overlay -A src/main/assets -A $C/assets -I $L/android-all-*.jar -J target -F target/app.apk --custom-package com.getcapacitor.android --extra-packages ${P:1}
javac -d target -cp "$L/*" $(find src $C target -name '*.java')
java -cp "target:src/test/resources:$L/*" org.junit.runner.JUnitCore com.cymero.map4.MainActivityTest
